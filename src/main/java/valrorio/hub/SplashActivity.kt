/*
 * Shows the splash screen and leaves the choice of what happens next to SplashPresenter.
 * loginVisibility reveals a login button whose tap shows the loading indicator and calls init on
 * the presenter.
 */
package valrorio.hub

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.crashlytics.android.Crashlytics
import com.valrorio.hub.modules.splash.SplashPresenter

import common.base.BaseActivity

import hub.ui.loading_views.activity_indicator.ActivityIndicator

import io.fabric.sdk.android.Fabric

/**
 * Splash Activity that is loading whenever the app is opened.
 */
class SplashActivity : BaseActivity() {

    /**
     * Built when the activity object is constructed, before onCreate runs.
     */
    val splashPresenter : SplashPresenter = SplashPresenter(this)
    /**
     * LAUNCH is the extra key; NOTIFICATIONS is the value that makes MainActivity open the
     * notifications tab.
     */
    companion object{
        const val NOTIFICATIONS = "notifications"
        const val LAUNCH = "launch"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        hideIndicator()

        splashPresenter.decideLaunchType()
        // Crashlytics is set up only after decideLaunchType has been called.
        Fabric.with(Fabric.Builder(this).kits(Crashlytics()).debuggable(true).build())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each call replaces the button's click listener.
     */
    fun loginVisibility(){
        findViewById<Button>(R.id.login_btn).visibility = View.VISIBLE
        findViewById<Button>(R.id.login_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showIndicator()
                splashPresenter.init()
            }
        })
    }

    /**
     * INVISIBLE keeps the button and image taking layout space.
     */
    fun showIndicator(){
        findViewById<ActivityIndicator>(R.id.activity_indicator).show()
        findViewById<Button>(R.id.login_btn).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.splash_img).visibility = View.INVISIBLE
    }

    /**
     * Only the indicator is hidden; the button and image stay invisible.
     */
    fun hideIndicator(){
        findViewById<ActivityIndicator>(R.id.activity_indicator).hide()
    }


}
