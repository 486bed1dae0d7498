/*
 * Loads one user's profile for the profile view, and opens the cover photo in the photo viewer
 * when it is tapped. onAttach must run before start, because it builds the Dagger component that
 * fills the lateinit use case. start then shows progress, runs the request and stores its
 * Disposable.
 */
package valrorio.hub.modules.profile.presenter

import android.content.Context
import android.content.Intent

import common.base.BasePresenter

import hub.ui.media.photos_activity.PhotosActivity

import valrorio.hub.modules.profile.fragment.IProfileView
import valrorio.hub.modules.profile.model.User
import valrorio.hub.modules.profile.use_case.DaggerProfileComponent
import valrorio.hub.modules.profile.use_case.ShowUserProfileUseCase

import java.util.ArrayList

import javax.inject.Inject

import timber.log.Timber

class ProfilePresenter(
    baseView: IProfileView, val userId: String) :
    BasePresenter<IProfileView>(baseView) ,IProfilePresenter {

    @Inject
    lateinit var showUserProfileUseCase: ShowUserProfileUseCase

    override fun onAttach(view: IProfileView) {
        DaggerProfileComponent.builder().profileUserId(userId).build().initDagger(this)
    }

    override fun start() {
        baseview.showProgress()
        showUserProfileUseCase.execute({
            baseview.hideProgress()
            this.baseview.setUser(it)
        }, {
            baseview.hideProgress()

            Timber.e(it.throwable)
            handleError(it)
            this.baseview.setUser(null)

        })?.let {
            disposable = it
        }

    }

    /**
     * Does nothing unless the cover URL is non-null and non-empty. Otherwise it sends one image,
     * with the same URL as its thumbnail, in three parallel lists so that index 0 lines up across
     * them.
     */
    override fun profileCoverClicked(user:User){
        val urls = mutableListOf<String?>()
        val types = mutableListOf<String?>()
        val thumbnails = mutableListOf<String?>()
        user.coverPhoto?.url?.takeIf { url -> url?.isNotEmpty() == true}?.let {
            urls.add(user.coverPhoto?.url)
            types.add("image")
            thumbnails.add(user.coverPhoto?.url)

            val intent = Intent(baseview.getMyActivity() as Context, PhotosActivity::class.java)
            intent.putStringArrayListExtra("MEDIA_URLS", urls as ArrayList<String?>)
            intent.putStringArrayListExtra("MEDIA_TYPE", types as ArrayList<String?>)
            intent.putStringArrayListExtra("THUMBNAIL_URLS", thumbnails as ArrayList<String?>)
            intent.putExtra("STARTING_INDEX", 0)
            baseview.getMyActivity()?.startActivity(intent)
        }

    }
}
