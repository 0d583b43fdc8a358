/*
 * Logs when the application-level component is activated and deactivated, naming it through
 * getComponentName. showStatistic builds an information dialog from localized bundle messages,
 * with a donation link whose target also comes from the bundle.
 */
package com.syderia.idea.plugin.statictic;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.ui.Messages;
import com.syderia.idea.plugin.statictic.i18n.StatisticBundle;

import org.jetbrains.annotations.NotNull;

public class StatisticApplicationComponent implements ApplicationComponent {
    private static final Logger LOGGER = Logger.getInstance(StatisticApplicationComponent.class);
    public void initComponent() {
        // The platform calls this once when the component loads. Going through getComponentName
        // keeps the logged name the same as the registered one.
        LOGGER.info("Plugin '" + getComponentName() + "' has been activated.");
    }

    public void disposeComponent() {
        LOGGER.info("Plugin '" + getComponentName() + "' has been deactivated.");
    }

    @NotNull
    public String getComponentName() {
        // The platform uses this name to identify the component, and both log lines embed it.
        return "StatisticApplicationComponent";
    }

    public void showStatistic(AnActionEvent e) {
        // The text is wrapped in html and center tags so the message dialog renders it as HTML,
        // with the br tags as line breaks and a clickable anchor; the dialog title is a bundle
        // message too.
        Messages.showMessageDialog("<html><center>" +
                StatisticBundle.message("action.help.show.statistic.plugin.installed.successfully") +"<br/>"+
                StatisticBundle.message("action.help.show.statistic.plugin.installed.successfully.version") +"<br/>"+
                StatisticBundle.message("action.help.show.statistic.plugin.installed.successfully.date") +"<br/>"+
                StatisticBundle.message("action.help.show.statistic.plugin.installed.successfully.email") +
                "<br/><a href=\""+StatisticBundle.message("action.help.show.statistic.plugin.installed.successfully.paypal")+"\" target=\"_blank\">Donate (Paypal)</a></center></html>",
                StatisticBundle.message("action.help.show.statistic.plugin"), Messages.getInformationIcon());
    }
}
