/*
 * Shared int codes for each category of scanned files, grouped by source: general junk, WeChat,
 * QQ, similar pictures and phone media. As interface constants they are implicitly public static
 * final and usable without implementing the interface. ALL_TYPE lists 27 of the 28 codes, leaving
 * out TYPE_RUBBISH, and orders them by group rather than by value.
 */
package app.clean.ui;

public interface FileTypes {
    //垃圾
    int TYPE_RUBBISH = 1;
    /**
     * Code 2 is the first entry in ALL_TYPE.
     */
    int TYPE_APP_DATA = 2;
    //微信垃圾
    int TYPE_WX_RUBBISH = 3;
    //其他
    int TYPE_WX_OTHER = 4;
    //微信好友
    int TYPE_WX_FRIEND = 5;
    //微信照片
    int TYPE_WX_FILE_IMAGE = 6;
    //微信视频
    int TYPE_WX_FILE_VIDEO = 7;
    //微信表情
    int TYPE_WX_FILE_EMOJI = 8;
    //微信音频
    int TYPE_WX_FILE_AUDIO = 9;
    //微信视频照片
    int TYPE_WX_FILE_SAVE_VIDEO_IMAGE = 10;
    //微信接收到的文件
    int TYPE_WX_FILE_RECEIVE = 11;
    //相似照片
    int TYPE_SIMILAR_PICTURE = 12;
    //qq垃圾
    int TYPE_QQ_RUBBISH = 13;
    //qq头像
    int TYPE_QQ_HEAD = 14;
    //qq照片
    int TYPE_QQ_IMAGE = 15;
    //qq视频
    int TYPE_QQ_VIDEO = 16;
    //qq深清理照片
    int TYPE_QQ_DEEP_IMAGE = 17;
    //qq视频
    int TYPE_QQ_DEEP_VIDEO = 18;
    //qq音频
    int TYPE_QQ_DEEP_AUDIO = 19;
    //qq文件
    int TYPE_QQ_DEEP_FILE = 20;
    //安装包
    int TYPE_APK_FILE = 21;
    //临时文件
    int TYPE_TEMP_FILE = 22;
    /**
     * Codes run 1 to 28 with no gaps or repeats, so a new type needs 29 or more to stay unique.
     */
    int TYPE_LOG_FILE = 23;
    //广告文件
    int TYPE_AD_FILE = 24;
    //手机视频
    int TYPE_PHONE_VIDEO_FILE = 25;
    //手机音频
    int TYPE_PHONE_AUDIO_FILE = 26;
    //手机大文件
    int TYPE_PHONE_BIG_FILE = 27;
    //手机图片
    int TYPE_PHOTO = 28;
    //所有type
    Integer[] ALL_TYPE = {
            TYPE_APP_DATA,
            TYPE_APK_FILE,
            TYPE_TEMP_FILE,
            TYPE_LOG_FILE,
            TYPE_AD_FILE,
            TYPE_WX_RUBBISH,
            TYPE_WX_OTHER,
            TYPE_WX_FRIEND,
            TYPE_WX_FILE_IMAGE,
            TYPE_WX_FILE_VIDEO,
            TYPE_WX_FILE_EMOJI,
            TYPE_WX_FILE_AUDIO,
            TYPE_WX_FILE_SAVE_VIDEO_IMAGE,
            TYPE_WX_FILE_RECEIVE,
            TYPE_SIMILAR_PICTURE,
            TYPE_PHONE_VIDEO_FILE,
            TYPE_PHONE_AUDIO_FILE,
            TYPE_PHONE_BIG_FILE,
            TYPE_QQ_RUBBISH,
            TYPE_QQ_HEAD,
            TYPE_QQ_IMAGE,
            TYPE_QQ_VIDEO,
            TYPE_QQ_DEEP_IMAGE,
            TYPE_QQ_DEEP_VIDEO,
            TYPE_QQ_DEEP_AUDIO,
            TYPE_QQ_DEEP_FILE,
            TYPE_PHOTO
    };
}
