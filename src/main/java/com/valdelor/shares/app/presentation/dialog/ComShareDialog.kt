/*
 * Builds a share card showing the viewer's avatar, name, a blurred cover and a QR code. The user
 * can send the card as an image through the WeChat SDK or save it to the gallery. onViewCreated
 * reads the arguments set by newInstance and fills the card from the view model's current viewer
 * info; if that info is absent, the card stays unfilled. Sharing and saving both render the card
 * view into a bitmap through captureView. Saving runs in the view model's coroutine scope, writes
 * the file on the IO dispatcher, registers it with MediaStore and the media scanner, then
 * dismisses the dialog.
 */
package com.valdelor.shares.app.presentation.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import app.access.prompt.PermissionHelper
import app.access.prompt.UserPrefs
import app.ext.QrCodeGenerator
import app.ext.getAppConfig
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.showView
import androidx.lifecycle.viewModelScope
import coil.load
import coil.transform.BlurTransformation
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.PathUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.CommonDialogShareBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.kodein.di.instance

class ComShareDialog : DialogFragmentBuilder(R.layout.common_dialog_share) {
    private val binding by FragmentViewBindingDelegate(CommonDialogShareBinding::class.java, this)
    private val viewerViewModel: ViewerViewModel by instance()

    init {
        horizontalMargin(36)
    }

    /**
     * Read once when the dialog object is constructed, from the default MMKV store; onViewCreated
     * uses it only for the inviteTips lookup.
     */
    private val config: JSONObject? = getAppConfig(MMKV.defaultMMKV())

    companion object {
        // The values go into the fragment arguments; uid and avatar may be null, and a null or
        // blank uid makes onViewCreated show the invite tip.
        fun newInstance(link: String, uid: String? = null, avatar: String? = null): ComShareDialog {
            val dialog = ComShareDialog()
            dialog.arguments = Bundle().apply {
                putString("link", link)
                putString("uid", uid)
                putString("avatar", avatar)
            }
            return dialog
        }
    }

    fun show(manager: androidx.fragment.app.FragmentManager) = showDialog(manager)

    //保存图片到本地
    private fun saveMyBitmap(bitmap: Bitmap) {
        viewerViewModel.viewModelScope.launch {
            // The millisecond timestamp gives each save a fresh name; createNewFile returns false
            // for an existing file, and the stream then overwrites it.
            val file = File(PathUtils.getExternalAppDcimPath(), "${System.currentTimeMillis()}.png")
            // Yields the saved path, or null after an IOException, in which case the coroutine
            // returns early with no toast and the dialog stays open.
            val path = withContext(Dispatchers.IO) {
                try {
                    file.createNewFile()
                    FileOutputStream(file).use { fileOutputStream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                        fileOutputStream.flush()
                    }

                    file.path
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            } ?: return@launch

            // 取路径最后一段作为图片名
            val pathParts = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // insertImage copies the file into MediaStore, titled with the last path segment (the
            // timestamp name ending in .png); a FileNotFoundException is only logged, and the scan
            // and toast still run.
            try {
                MediaStore.Images.Media.insertImage(
                    Utils.getApp().contentResolver, path, pathParts[pathParts.size - 1], null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            // 最后通知图库更新
            MediaScannerConnection.scanFile(
                Utils.getApp(),
                arrayOf(path),
                null,
                null
            )
            // Reached even if insertImage failed, so the toast and dismiss depend only on the file
            // write having succeeded.
            ToastUtils.showShort("保存成功!")
            dismiss()

        }
    }

    // 保存卡片图片到相册
    private fun saveCardImage(cardView: View) {
        val bitmap = captureView(cardView)
        saveMyBitmap(bitmap)
    }

    // 分享卡片图片到微信
    private fun shareCard(wxApi: Int) {
        // Posting to the card's queue runs the capture after the work already queued, such as a
        // pending layout pass, so captureView reads a laid-out size.
        binding.card.post {
            sendShareRequest(wxApi)
        }
    }

    private fun sendShareRequest(wxApi: Int) {
        val card = binding.card
        val bitmap = captureView(card)
        val req = SendMessageToWX.Req()
        req.transaction = "imgShare"
        val msg = WXMediaMessage(WXImageObject(bitmap))
        // The thumbnail is always 80x140 whatever the card's aspect ratio; PNG is lossless, so the
        // quality value 70 has no effect.
        val thumb = Bitmap.createScaledBitmap(bitmap, 80, 140, true)
        bitmap.recycle()
        ByteArrayOutputStream().also { baos ->
            thumb.compress(Bitmap.CompressFormat.PNG, 70, baos)
            msg.thumbData = baos.toByteArray()
        }
        req.message = msg
        req.scene = wxApi// 1: 微信朋友圈, 0: 微信好友
        req.userOpenId = UserPrefs.getUserId()
        // A new API object is built from the application context on every share; the scene set
        // above picks the target chat.
        val wxapi = WXAPIFactory.createWXAPI(
            mActivity.applicationContext,
            "YOUR_WECHAT_APP_ID",
            false
        )
        wxapi.sendReq(req)
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap, sized by default to the view's current width and
     * height; createBitmap throws for a zero dimension, so capture must come after layout.
     */
    fun captureView(
        view: View, w: Int = view.width, h: Int = view.height
    ): Bitmap {
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        view.draw(canvas)
        return bmp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing link becomes an empty string, so the QR text then starts with "?nanoId=".
        val link = arguments?.getString("link") ?: ""
        val uid = arguments?.getString("uid")
        val avatar = arguments?.getString("avatar")
        // This check uses isNullOrBlank while the QR branch below uses isNullOrEmpty, so a uid of
        // spaces shows the tip and still adds an id parameter.
        if (uid.isNullOrBlank()) {
            val inviteTips = JsonUtils.getString(config, "inviteTips", "")
            binding.tvCode.text = inviteTips
            binding.tvCode.showView()
        } else {
            binding.tvCode.setHiddenAsInvisible()
        }

        binding.btnShareWechat.setClickListener {
            shareCard(0)
        }
        binding.btnSharePyq.setClickListener {
            shareCard(1)
        }
        binding.btnShareDownload.setClickListener {
            val card = binding.card
            // The save is handed to requestStorage as its callback, together with the prompt text.
            PermissionHelper.requestStorage({ saveCardImage(card) }, "DemoApp需要访问你的")
        }
        // Read once from the current state; if viewerInfo is not yet set, the avatar, name, cover
        // and QR code remain unfilled, and later state changes are not observed here.
        val myProfile = viewerViewModel.liveState.value?.viewerInfo
        if (myProfile != null) {
            binding.ivAvatar.load(myProfile.avatar?.url) {
                transformations(coil.transform.CircleCropTransformation())
                placeholder(R.drawable.common_ic_launcher_foreground)
                error(R.drawable.common_ic_launcher_foreground)
            }
            binding.tvName.text = myProfile.username
            // Example: link L, nanoId N and uid U give the QR text "L?nanoId=N&id=U", drawn at
            // 480x480.
            if (!uid.isNullOrEmpty()) {
                binding.ivCode.setImageBitmap(
                    QrCodeGenerator.createQrBitmap("$link?nanoId=${myProfile.nanoId}&id=${uid}", 480, 480)
                )
                // A passed avatar replaces the viewer's own avatar as the blurred cover; without
                // one, the viewer's avatar is blurred, as in the no-uid branch.
                if (!avatar.isNullOrEmpty()) {
                    binding.ivCover.load(avatar) {
                        placeholder(R.drawable.common_ic_launcher_foreground)
                        error(R.drawable.common_ic_launcher_foreground)
                        transformations(
                            BlurTransformation(mActivity, 10f, 2f)
                        )
                    }
                } else {
                    binding.ivCover.load(myProfile.avatar?.url) {
                        transformations(
                            BlurTransformation(mActivity, 10f, 2f)
                        )
                        placeholder(R.drawable.common_ic_launcher_foreground)
                        error(R.drawable.common_ic_launcher_foreground)
                    }
                }
            } else {
                // Without a uid, the QR link carries only the viewer's nanoId.
                binding.ivCover.load(myProfile.avatar?.url) {
                    transformations(
                        BlurTransformation(mActivity, 10f, 2f)
                    )
                    placeholder(R.drawable.common_ic_launcher_foreground)
                    error(R.drawable.common_ic_launcher_foreground)
                }
                binding.ivCode.setImageBitmap(
                    QrCodeGenerator.createQrBitmap("$link?nanoId=${myProfile.nanoId}", 480, 480)
                )
            }
        }
    }
}
