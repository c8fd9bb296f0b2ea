/*
 * Implements the shared menu actions and sends every screen start through launch.
 */
package com.ixlerel.dev897475.app1037582;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Actions of the options menu and of the screens' navigation.
 */
final class MenuActions
{
    /**
     * Shows the About dialog with the app's name and version.
     */
    static boolean showAbout(AppCompatActivity activity)
    {
        // Stays "" if the package lookup fails, so the dialog still shows, with an empty version.
        String version = "";
        try
        {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ignored)
        {
        }
        new AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage(activity.getString(R.string.about_version, version))
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .show();
        // true tells the menu system that the item was handled.
        return true;
    }

    /**
     * Starts the launcher screen, finishing the screens above it.
     */
    static boolean goHome(AppCompatActivity activity)
    {
        Intent home = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // If the launcher screen is already in the task, CLEAR_TOP finishes the screens stacked
        // above it.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launch(activity, home);
        return true;
    }

    /**
     * The one start point used by the drawer, andromo links and goHome.
     */
    static void launch(Activity activity, Intent intent)
    {
        activity.startActivity(intent);
    }
}
