/*
 * Shows help questions read from the cached app config, either as a tappable list or, in
 * customer-question mode, straight as one question's detail. In list mode a tap reveals the scroll
 * view and fills it through showQuestion. Back then hides that detail before leaving the screen.
 * showQuestion sets the title and text, then adds one tile per media entry. It takes direct URLs
 * when the question has "urls", and otherwise resolves each storage id through the view model.
 * Each tile opens a preview over the shared model list, and listImg maps preview indices back to
 * tiles.
 */
package com.valdelor.shares.profile.presentation.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import app.ui.view.setClickListener
import app.res.theme.notch.addFragmentTopPadding
import app.ext.getAppConfig
import coil.load
import coil.request.videoFrameMillis
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.preview.model.ImageItem
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.databinding.MyAdapterQuestionItemStorageBinding
import com.valdelor.shares.databinding.MyFragmentQuestionBinding
import com.valdelor.shares.message.presentation.chat.ChatViewModel
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.kodein.di.instance
import java.util.regex.Pattern

class QuestionFragment : BaseFragment(R.layout.my_fragment_question) {
    private val binding: MyFragmentQuestionBinding by FragmentViewBindingDelegate(MyFragmentQuestionBinding::class.java, this)
    private val args: QuestionFragmentArgs by navArgs()
    private val viewModel:com.valdelor.shares.message.presentation.chat.ChatViewModel by instance()
    private val adapter:com.valdelor.shares.profile.presentation.question.QuestionAdapter by instance()
    /**
     * Read once when the fragment is constructed; null when MMKV is unavailable, in which case the
     * screen shows no questions.
     */
    private val cachedQuestions: JSONObject? = MMKV.defaultMMKV()?.let { getAppConfig(it) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { handleBack() }
        })
    }
    fun handleBack() {
        // Customer-question mode has no list behind the detail, so back always leaves the screen.
        if(args.isCustomerQuestions) viewModel.navManager.popBackStack()
        else {
            // An open question detail is closed first
            if(binding.scrollView.isVisible) binding.scrollView.isInvisible = true
            else viewModel.navManager.popBackStack()
        }
    }
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        try {
            // The key follows the mode; getJSONArray throws when it is missing, and the catch
            // below absorbs that.
            cachedQuestions?.getJSONArray(if(args.isCustomerQuestions)"customerQuestions" else "Questions")?.let { array ->
                if(args.isCustomerQuestions) {
                    if(!binding.scrollView.isVisible) binding.scrollView.isVisible = true
                    // The id is 1-based: "3" selects array index 2. A null, non-numeric or
                    // out-of-range id throws and is absorbed by the catch.
                    val question = array.getJSONObject(args.customerQuestionsId!!.toInt()-1)
                    showQuestion(question)
                } else {
                    val list = ArrayList<JSONObject>()
                    for(i in 0 until array.length())list.add(array.getJSONObject(i))
                    // The listener captures the same list given to setList, so a click position
                    // indexes the matching JSONObject.
                    adapter.setOnItemClickListener { itemAdapter,_,position -> onAdapterItemClick(list,itemAdapter,position) }
                    adapter.setList(list)
                    binding.recyclerView.adapter= adapter
                }
            }

        }catch (e:Exception) {}
    }
    private fun showQuestion(jsonObject: JSONObject) {
        try{

            binding.title.text = jsonObject.getString("title")
            binding.content.text = jsonObject.getString("detail")
            // The same container is reused on every tap, so tiles from the previously shown
            // question are dropped first.
            binding.llContent.removeAllViews()
            // storageIDs is read in both branches; listImg is sized by the list in use, and the
            // preview uses it to find the view for each index.
            val storageIDs = jsonObject.getJSONArray("storageIDs")
            val model = ArrayList<ImageItem>()
            val listImg= arrayOfNulls<View>(if(jsonObject.has("urls")) jsonObject.getJSONArray("urls").length() else storageIDs.length())
            if(jsonObject.has("urls")){
                val urls = jsonObject.getJSONArray("urls")
                val size = urls.length()
                // The size check guards the do-while, so the loop runs i from 0 to size-1 and
                // never on an empty array.
                if(size>0) {
                    var i= 0
                    do{
                        val next = i+1
                        val url = urls.getString(i)
                        // find() matches the extension text anywhere in the URL, so "a.mp4" is
                        // treated as a video.
                        val pattern: Pattern = Pattern.compile("(mp4|flv|avi|rm|rmvb|wmv)")
                        val matcher = pattern.matcher(url)
                        val isVideo = matcher.find()
                        val itemBinding:MyAdapterQuestionItemStorageBinding = MyAdapterQuestionItemStorageBinding.inflate(LayoutInflater.from(binding.root.context))
                        listImg[i] =itemBinding.root
                        binding.llContent.addView(itemBinding.root)
                        val ivp = itemBinding.ivImg
                        // Videos are shown by a snapshot frame taken on the OSS side
                        val shownUrl = if(isVideo) "$url?x-oss-process=video/snapshot,t_100,f_jpg,w_800,h_0,m_fast,ar_auto" else url
                        ivp.load(shownUrl) { size(ViewSizeResolver(itemBinding.ivImg)) }
                        itemBinding.ivPlay.isInvisible = !isVideo
                        // Thumbnail and original are both the raw URL, not the snapshot URL shown
                        // in the tile.
                        model.add(ImageItem(url,url,isVideo))
                        // Captures the index, because i keeps changing after the click handler is
                        // created.
                        val selI = i
                        // By the time a click can happen the loop has finished, so model holds
                        // every entry and setPosition(selI) opens this tile.
                        itemBinding.root.setClickListener { v->
                            ImagePreviewUtils.ImagePreviewBuilder(v.context,model).setPosition(selI).setImageView(itemBinding.ivImg).setViewProvider { index ->
                                listImg[index]
                            }.show(childFragmentManager)
                        }
                        i=next
                    } while(next<size)
                }
            }else {
                val storageIDsValue = storageIDs.length()
                if(storageIDsValue>0){
                    var i= 0
                    do{
                        val next = i+1
                        val itemBinding:MyAdapterQuestionItemStorageBinding = MyAdapterQuestionItemStorageBinding.inflate(LayoutInflater.from(binding.root.context))
                        listImg[i] =itemBinding.root
                        binding.llContent.addView(itemBinding.root)
                        val selI = i
                        // Each id is resolved on its own; the item gets its image, model entry and
                        // click handler only when the result arrives. The entry fills a slot held
                        // here in list order, so preview index i matches listImg[i].
                        model.add(ImageItem("", "", false))
                        // The second argument is an OSS image-processing spec. A null result
                        // leaves the tile blank, with its placeholder entry and no click handler.
                        viewModel.storageUrlQuery(storageIDs.getString(i),"image/format,webp/quality,q_50/resize,p_50")?.observe(viewLifecycleOwner) {
                            val storage = it.storage.findUnique
                            val mimeType = storage.mimeType
                            // For a video the origin URL is loaded, and videoFrameMillis asks coil
                            // for the frame at 100 ms as the thumbnail.
                            val isVideo = PictureMimeType.isHasVideo(mimeType)
                            itemBinding.ivImg.load(if(isVideo) storage.origin_url else storage.image_url) {
                                size(ViewSizeResolver(itemBinding.ivImg))
                                videoFrameMillis(100L)
                            }
                            itemBinding.ivPlay.isInvisible = !isVideo
                            // Replaces this id's placeholder in place, so results arriving out of
                            // order still land at their own index.
                            model[selI] = ImageItem(storage.image_url,storage.origin_url,isVideo)
                            itemBinding.root.setClickListener { v->
                                ImagePreviewUtils.ImagePreviewBuilder(v.context,model).setPosition(selI).setImageView(itemBinding.ivImg).setViewProvider { index ->
                                    listImg[index]
                                }.show(childFragmentManager)
                            }
                        }
                        // Breaks after the last id, so i runs from 0 to length-1 like the URL
                        // loop.
                        if(next>=storageIDs.length()) break else i=next
                    } while(true)

                }
            }
        }catch (_:Exception){}
    }

    private fun onAdapterItemClick(list: ArrayList<JSONObject>, itemAdapter: BaseQuickAdapter<*,*>, pos: Int) {
        // Reveals the detail pane that handleBack later hides.
        if(!binding.scrollView.isVisible) binding.scrollView.isVisible = true
        showQuestion(list[pos])
    }

    /**
     * The toolbar's navigation button behaves exactly like system back.
     */
    private fun onNavigationClick(v: View) {
        handleBack()
    }
}
