package com.garvanix.bean

import com.garvanix.apis.Api
import java.io.Serializable
import java.math.BigDecimal

/**
 * Serializable so a loaded article can be passed whole between screens; every nested type, such as
 * ImageData, must be Serializable too.
 */
class ArticleDetail : Serializable {
    var adUrl: String? = null  //广告之链接，无链接者为null
    var authType: String? = null //只看作者类型：1-全部，2-只看作者
    var channelName: String? = null //栏目名
    var choice: Boolean? = null //是否精选
    var commend: Boolean? = null  //是否推荐
    var contentStateText: String? = null
    var contentText: String? = null //文章文字内容
    var infoSource: String? = null //来源
    var isCollect = false
    var isFollow = false
    /**
     * The same flags as isCollect and isFollow under the names the video screen uses; each setter
     * gets its own JVM name because setCollect and setFollow already belong to isCollect/isFollow.
     */
    var collect: Boolean
        get() = isCollect
        @JvmName("setCollectFlag") set(value) {
            isCollect = value
        }
    var follow: Boolean
        get() = isFollow
        @JvmName("setFollowFlag") set(value) {
            isFollow = value
        }
    // 读取时转换为完整图片地址
    var mediaUserLogo: String? = null
        get() = Api.imgUrl(field)
        set(value) {
            // Only the raw value is stored; Api.imgUrl is applied again on every read, so do not
            // pass the getter's result back into this setter.
            field = value
        }
    var mediaUserName: String? = null
    var navImg: String? = null//背景图片
    var navTitle: String? = null//标题
    var pay = false//pay现在是可以打赏（投币），不是收费文章
    /**
     * BigDecimal keeps the amount exact, with no binary rounding; null means no amount was sent.
     */
    var payAmount: BigDecimal? = null //文章收费金額
    var shareUrl: String? = null
    var subTitle: String? = null//标题栏目
    var videoAddr: String? = null//视频路径
    var videoTimes: String? = null //文章主打时长，格式： xx小时xx分钟xx秒
    var id: Long? = 0  //文章id
    var channelId: Long? = 0
    var mediaUserId: Long? = 0  //创建人id
    var contentType: Int? = 0 //文章类型  type: "0"  // 0-文字，1-单图- 2图文  3-图文轮播4-单视频(视频链接地址)
    var ad: Int? = 0  //是否广告，＞0是广告
    var comment = true  //是否允许评论，false：不允许，true:允许
    var weight: Int? = 0  //权重，＞0是热点
    var navImgLayout: Int? = 0
    var publishTime: Long? = 0  //发布时间
    var viewCount: Long? = 0  //浏览量
    var upCount: Long? = 0  //点赞数
    var commentCount: Long? = 0  //评论数
    /**
     * Never null, so callers can iterate it without a null check; an article with no images keeps
     * an empty list.
     */
    var contentImgs = ArrayList<ImageData>()
    var codeViewWord: String? = "输入验证码观看"
    var codeViewSet: String? = ""
}
