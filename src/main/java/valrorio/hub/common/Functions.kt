/*
 * Launches other apps through ACTION_VIEW intents: a browser for a URL, the Skype for Business and
 * Teams clients, or their Play Store listings. The install checks let a caller choose between
 * opening a client and opening its store page. The store helpers try the market scheme first, then
 * the https Play page, and show a toast if both fail. The last helpers cut an address at "@" and
 * map a PageType to a localized label.
 */
package valrorio.hub.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import hub.ui.toaster.HubToaster
import valrorio.hub.R
import valrorio.hub.modules.pages.model.PageType

fun openInBrowser(context: Context, url: String) {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // If no app handles the URI, startActivity throws ActivityNotFoundException, and this function
    // does not catch it.
    context.startActivity(intent)
}

fun isSkypeClientInstalled(context: Context): Boolean  {
    val PACKAGE_NAME = "com.microsoft.office.lync15"
    val pm: PackageManager = context.packageManager
    try {
        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // next line means it is installed.
        pm.getPackageInfo(PACKAGE_NAME, PackageManager.GET_ACTIVITIES)
        return true
    } catch (e: PackageManager.NameNotFoundException) {

    }
    return false
}

fun openSkypeOnGooglePlay(context: Context) {
    try {
        val uri = Uri.parse("market://details?id=com.microsoft.office.lync15&hl=en")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // This fallback covers devices where nothing handles the market scheme, for example ones
        // without the Play Store app.
        try {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.microsoft.office.lync15&hl=en")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (ignored: Exception) {
            val message = context.getString(R.string.error_launching_google_play)
            HubToaster.showToastWithMessage(context, message)
        }
    }
}

fun openSkype(context: Context, email: String) {
    val uri = Uri.parse("ms-sfb://chat?id=$email")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // NEW_TASK lets this start from a non-Activity context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

fun isTeamsClientInstalled(context: Context): Boolean {
    val packageName = "com.microsoft.teams"
    val pm: PackageManager = context.packageManager
    try {
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        return true
    } catch (e: PackageManager.NameNotFoundException) {

    }
    return false
}

fun openTeamsOnGooglePlay(context: Context) {
    try {
        val uri = Uri.parse("market://details?id=com.microsoft.teams&hl=en_US")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        try {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.microsoft.teams&hl=en_US")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (ignored: Exception) {
            val message = context.getString(R.string.error_launching_google_play)
            HubToaster.showToastWithMessage(context, message)
        }
    }
}

fun openTeams(context: Context, email: String) {
    val uri = Uri.parse("https://teams.microsoft.com/l/_")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

fun splitUserId(email: String): String {
    // Keeps the text before the first "@", so "abc@def" gives "abc". Input without "@" comes back
    // whole.
    return email.split("@")[0]
}

fun getTypeString(pageType: PageType, context: Context): String {
    // With no else branch, this when only compiles while every PageType value has a case.
    return when (pageType) {
        PageType.DEPARTMENT -> context.getString(R.string.departments)
        PageType.COMMUNITY -> context.getString(R.string.communities)
        PageType.PROMOTIONAL -> context.getString(R.string.promotional)
    }
}
