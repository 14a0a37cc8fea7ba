package app.image.fid

/**
 * 根据 fid 请求图片的输入 model
 */
class ImgFid(val fid: String?, val url: String? = null)
