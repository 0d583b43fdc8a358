/*
 * Loads the plugin's icon once, from a classpath resource, for shared use.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public interface StatisticIcons {
    Icon Statistic_13 = IconLoader.getIcon("/icons/statistic_13.png");
}
