/*
 * Shows a list of pages of one PageType, with the list work done by a PagesPresenter. The
 * presenter is built in newInstance, or rebuilt in onAttach from the type kept in the arguments,
 * and the fragment forwards onAttach, onViewCreated and onPause to it. The presenter reaches the
 * list and the state view through the IPagesView getters.
 */
package valrorio.hub.modules.pages.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import common.base.BaseFragment

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.modules.pages.model.PageType
import valrorio.hub.modules.pages.presenter.PagesPresenter

class PagesFragment : BaseFragment(), IPagesView {

    // This is set in newInstance, or in onAttach from the page type kept in the arguments when the
    // system re-creates the fragment.
    private var presenter: PagesPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // When PAGE_TYPE is absent the presenter stays null, and every forwarded lifecycle call is
        // then skipped by the safe calls.
        if (presenter == null) (arguments?.getSerializable(PAGE_TYPE) as PageType?)?.let { presenter = PagesPresenter(this, it) }
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }


    override fun getRecyclerView(): RecyclerView? {
        // The type argument of findViewById is inferred from the return type, and view!! throws
        // when no view exists.
        return view!!.findViewById(R.id.pages_recyclerView)
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return view!!.findViewById(R.id.pages_webServiceStateView)
    }

    companion object{
        private const val PAGE_TYPE = "PAGE_TYPE"

        fun newInstance(pageType: PageType): PagesFragment {
            val fragment = PagesFragment()
            // The same PAGE_TYPE key that onAttach reads when the fragment is re-created.
            fragment.arguments = Bundle().apply { putSerializable(PAGE_TYPE, pageType) }
            fragment.presenter = PagesPresenter(fragment, pageType)
            return fragment
        }
    }


}
