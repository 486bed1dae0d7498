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

    // This is set only in newInstance. Otherwise it stays null and the lifecycle calls below do
    // nothing.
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
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }


    override fun getRecyclerView(): RecyclerView? {
        // These getters throw unless called between onCreateView and onDestroyView.
        return view!!.findViewById(R.id.pages_recyclerView)
    }

    override fun getWebServiceStateView(): WebServiceStateView? {
        return view!!.findViewById(R.id.pages_webServiceStateView)
    }

    companion object{

        fun newInstance(pageType: PageType): PagesFragment {
            val fragment = PagesFragment()
            fragment.presenter = PagesPresenter(fragment, pageType)
            return fragment
        }
    }


}
