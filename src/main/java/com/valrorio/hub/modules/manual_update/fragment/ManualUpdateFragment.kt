/*
 * Displays the result of the update check and forwards the fragment lifecycle to a presenter that
 * decides what to show. The presenter calls back into the IManualUpdate methods, which switch
 * visibility and state on views from the inflated layout. A mandatory screen offers only the
 * update button, while an optional one also offers a later button that runs the cancel action and
 * then leaves through startMainActivity. Every view method dereferences view with !!, so it may
 * only run while the fragment's view exists, between onCreateView and its destruction.
 */
package com.valrorio.hub.modules.manual_update.fragment

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.valrorio.hub.AppLaunchManager
import com.valrorio.hub.modules.manual_update.presenter.ManualUpdatePresenter
import com.valrorio.hub.modules.manual_update.repository.model.Update
import common.base.BaseFragment
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import valrorio.hub.R

/**
 * Shows the update check result.
 */
class ManualUpdateFragment : BaseFragment(), IManualUpdate {
    /**
     * view!! throws if this is called before onCreateView or after the view is gone.
     */
    override fun getWebServiceStateView(): WebServiceStateView? {
        return view!!.findViewById(R.id.manual_update_webServiceStateView)
    }

    /**
     * Set by newInstance. A fragment the system recreates through the no-argument constructor
     * builds the same presenter in onAttach.
     */
    private var presenter: ManualUpdatePresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manual_update, container, false)
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives this view only once the layout exists, so its callbacks can find
        // their widgets.
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // newInstance has already set a presenter, so one is built here only for an instance made
        // another way.
        if (presenter == null) presenter = ManualUpdatePresenter(this)
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun startMainActivity() {
        // Hands control to the launch manager, marking the manual update step as done for the host
        // activity.
        AppLaunchManager.getInstance().completeFlow(AppLaunchManager.AppLaunchState.MANUAL_UPDATE_DONE, activity)
    }

    companion object {
        /**
         * The presenter is wired in before the fragment is attached, which lets onAttach skip
         * creating one.
         */
        fun newInstance(): ManualUpdateFragment {
            val fragment = ManualUpdateFragment()

            val presenter = ManualUpdatePresenter(fragment)
            fragment.presenter = presenter

            return fragment
        }
    }

    override fun showIndicator() {
        // INVISIBLE hides the content but keeps its layout space, so nothing shifts when
        // hideIndicator shows it again.
        view!!.findViewById<WebServiceStateView>(R.id.manual_update_webServiceStateView)?.state = WebServiceStateView.State.FETCHING
        view!!.findViewById<RelativeLayout>(R.id.manual_update_whole_activity)?.visibility = View.INVISIBLE
    }

    override fun hideIndicator() {
        view!!.findViewById<WebServiceStateView>(R.id.manual_update_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING
        view!!.findViewById<RelativeLayout>(R.id.manual_update_whole_activity)?.visibility = View.VISIBLE
    }

    override fun showMandatoryScreen(update: Update, updateAction: () -> Unit) {
        // Also used after showIndicator, so this restores content visibility and ends the fetching
        // state.
        view!!.findViewById<RelativeLayout>(R.id.manual_update_activity)?.visibility = View.VISIBLE
        view!!.findViewById<RelativeLayout>(R.id.manual_update_whole_activity)?.visibility = View.VISIBLE
        view!!.findViewById<WebServiceStateView>(R.id.manual_update_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING
        view!!.findViewById<Button>(R.id.manual_update_update_button)?.visibility = View.VISIBLE
        // With the later button GONE, the update button is the only action, so the user cannot
        // continue without updating.
        view!!.findViewById<Button>(R.id.manual_update_later_button)?.visibility = View.GONE
        // For version 2.1 and size 10MB this reads "Version: 2.1 - Size: 10MB".
        view!!.findViewById<TextView>(R.id.manual_update_version)?.text = "Version: " + update.version + " - Size: " + update.size
        view!!.findViewById<TextView>(R.id.manual_update_release_notes)?.text = Html.fromHtml(update.releaseNotes)
        // Tapping only runs the action; the screen stays, so returning to the app shows it again.
        view!!.findViewById<Button>(R.id.manual_update_update_button)?.setOnClickListener {
            updateAction()
        }
    }

    override fun showOptionalScreen(update: Update, updateAction: () -> Unit, cancelAction: (() -> Unit)?) {
        view!!.findViewById<RelativeLayout>(R.id.manual_update_activity)?.visibility = View.VISIBLE
        view!!.findViewById<RelativeLayout>(R.id.manual_update_whole_activity)?.visibility = View.VISIBLE
        view!!.findViewById<WebServiceStateView>(R.id.manual_update_webServiceStateView)?.state = WebServiceStateView.State.FINISHED_FETCHING
        view!!.findViewById<Button>(R.id.manual_update_update_button)?.visibility = View.VISIBLE
        // Both buttons are shown, so the user can update or postpone.
        view!!.findViewById<Button>(R.id.manual_update_later_button)?.visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.manual_update_version)?.text = "Version: " + update.version + " - Size: " + update.size
        view!!.findViewById<TextView>(R.id.manual_update_release_notes)?.text = Html.fromHtml(update.releaseNotes)
        view!!.findViewById<Button>(R.id.manual_update_update_button).setOnClickListener {
            updateAction()
        }
        view!!.findViewById<Button>(R.id.manual_update_later_button).setOnClickListener {
            // A null cancelAction is skipped and the flow still continues to the main activity.
            cancelAction?.invoke()
            startMainActivity()
        }
    }
}
