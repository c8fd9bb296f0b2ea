/*
 * Finds where an activity sits in the activity_000_classes string array and handles the menu items
 * shared across screens. Entries in that array are class names relative to the app package, so
 * both lookups add the package name and a dot.
 */
package com.ixlerel.dev897475.app1037582;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper
{
  /**
   * Compares the runtime class name of cx with each entry, so cx must be the activity itself.
   * Returns the first matching position, or -1 when the class is not listed.
   */
  static int getActivityIndex(Context cx)
  {
    int returnIndex = -1;
    String[] pagesClasses = cx.getResources().getStringArray(R.array.activity_000_classes);
    String currentActivity = cx.getClass().getName();
    String packageName = cx.getPackageName() + ".";
    for (int i = 0; i < pagesClasses.length; i++) {
      if (currentActivity.equals(packageName + pagesClasses[i]))
      {
        returnIndex = i;
        break;
      }
    }
    return returnIndex;
  }

  /**
   * Matches name against the entries ignoring case and returns the fully qualified class name.
   * Returns an empty string when nothing matches.
   */
  static String findActivityClass(Context context, String name)
  {
    int[] activityArrays = { R.array.activity_000_classes };

    for (int x = 0; x < activityArrays.length; x++) {
      String[] classList = context.getResources().getStringArray(activityArrays[x]);
      for (String act : classList) {
        if (act.equalsIgnoreCase(name))
        {
          return context.getPackageName() + "." + act;
        }
      }
    }
    return "";
  }

  /**
   * Handle navigation options item based on a given activity.
   *
   * @return true if activity handled the option item, false otherwise.
   */
  static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item)
  {
    // Returning false for unlisted items lets the calling activity fall back to its default
    // handling.
    switch (item.getItemId())
    {
      case R.id.about:
        {
          return MenuActions.showAbout(activity);
        }
      case R.id.intercom:
        {
          return false;
        }
      case R.id.preferences:
        {
          Intent personalizePreferences = new Intent(activity, AndromoPreferencesActivity.class);
          personalizePreferences.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          activity.startActivity(personalizePreferences);
          return true;
        }
      case android.R.id.home:
        {
          return MenuActions.goHome(activity);
        }
    }
    return false;
  }
}
