/*
 * Builds its menu text from the bundle once, in the constructor, and on each run looks up the
 * registered StatisticApplicationComponent and passes it the event; the dialog itself comes from
 * that component.
 */
package com.syderia.idea.plugin.statictic;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.syderia.idea.plugin.statictic.i18n.StatisticBundle;

/**
 * Help menu action that shows the information dialog of the application component.
 */
public class ShowStatisticAction extends AnAction {
    public ShowStatisticAction() {
        super(StatisticBundle.message("action.help.show.statistic.plugin"));
    }

    public void actionPerformed(AnActionEvent e) {
        ApplicationManager.getApplication().getComponent(StatisticApplicationComponent.class).showStatistic(e);
    }
}
