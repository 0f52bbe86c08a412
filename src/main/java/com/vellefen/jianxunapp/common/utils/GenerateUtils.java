package com.vellefen.jianxunapp.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.project.bean.OrganizeMemberBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Random;

public class GenerateUtils {

    /**
     * Read once when the class is initialised; the cache lookup and saveBitmap both build their
     * paths under it.
     */
    private static String SAVEADDRESS = Config.ImagePath;
    private static final String SCHEMA = "file://";

    /**
     * 根据名字首字和背景色生成默认头像图片，已生成过则直接返回缓存文件
     *
     * @param name
     * @param uid
     * @return
     */
    public static String getDefaultAvatar(String name, String uid) {
        // A null or empty name draws "A", and its initials part is then empty, so the file is
        // named "_" plus the uid.
        String firstLetter = null;
        if (!TextUtils.isEmpty(name)) {
            firstLetter = String.valueOf(name.charAt(0));
        }
        if(firstLetter == null) {
            firstLetter = "A";
        }

        // The colour comes from the first character of the uid, not of the name.
        String colorCode = getColorRGB(uid);
        String pingyin = getAllFirstLetter(name);
        createDir(SAVEADDRESS);
        // The cache check runs before any drawing, so an existing file is returned as it is;
        // delete it to force a redraw.
        File file = new File(SAVEADDRESS, pingyin + "_" + uid);
        if (file.exists()) {
            return SCHEMA + file.getPath();
        }
        //  生成参数
        int width = 480;
        //  生成参数
        int height = 480;
        int mTextSize = 220;
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);//设置字体颜色
        textPaint.setTextSize(mTextSize);        //设置字体大小
        textPaint.setAntiAlias(true);//去掉锯齿

        //生成图片
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        //设置背景
        int color = Color.parseColor(colorCode);
        mCanvas.drawColor(color);

        //计算文字宽高
        Rect mBounds = new Rect();
        textPaint.getTextBounds(firstLetter, 0, firstLetter.length(), mBounds);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // x centres the glyph by its measured width, e.g. a width of 140 gives (480 - 140) / 2 =
        // 170; y is the vertical middle plus half the ascent's magnitude minus 25, e.g. an ascent
        // of -200 gives 240 + 100 - 25 = 315.
        mCanvas.drawText(firstLetter, (int) ((width - textPaint.measureText(firstLetter)) / 2), (int) (height / 2 + Math.abs(fm.ascent) / 2 - 25), textPaint);
        return saveBitmap(mBitmap, pingyin + "_" + uid);
    }

    /**
     * A null bean yields null rather than a path.
     */
    public static String getDefaultAvatar(OrganizeMemberBean organizeMemberBean) {
        if(organizeMemberBean == null) {
            return null;
        }
        return getDefaultAvatar(organizeMemberBean.getMemberName(), organizeMemberBean.getMemberUid());
    }

    /**
     * Prefers the display name and falls back to the user name when it is null or empty; the
     * UserBean overload below follows the same rule.
     */
    public static String getDefaultAvatar(LoginBean mLoginBean) {
        if(mLoginBean == null) {
            return null;
        }
        return getDefaultAvatar(!TextUtils.isEmpty(mLoginBean.getName())?mLoginBean.getName():mLoginBean.getUserName(), mLoginBean.getUserId());
    }

    public static String getDefaultAvatar(UserBean userBean) {
        if(userBean == null) {
            return null;
        }
        return getDefaultAvatar(!TextUtils.isEmpty(userBean.getName())?userBean.getName():userBean.getUserName(), userBean.getUserId());
    }


    /**
     * 创建存放图片的文件夹
     */
    private static void createDir(String path) {
        String state = Environment.getExternalStorageState();
        // The directory is only created when external storage is mounted; otherwise the later
        // write in saveBitmap throws, and that exception is only printed.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(path);
            if (!file.exists()) {
                //mkdirs()可以创建多级目录  mkdir()只能创建一级目录
                file.mkdirs();
            }
        }
    }

    /**
     * 保存图片到sd卡中
     *
     * @param bm
     * @param bitName
     * @return
     */
    private static String saveBitmap(Bitmap bm, String bitName) {
        File file = new File(SAVEADDRESS, bitName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return SCHEMA + file.getPath();
    }

    /**
     * 根据首字符选取背景颜色
     *
     * @param
     * @return
     */
    private static String getColorRGB(String name) {
        // All five entries are the same colour, so the index computed below does not change the
        // result; an empty id gets entry 0.
        String[] mBackColors = new String[]{"#467ac6", "#467ac6",
                "#467ac6", "#467ac6", "#467ac6"};
        if(TextUtils.isEmpty(name)) {
            return mBackColors[0];
        }
        char letter = name.charAt(0);
        // Example: an id starting with '1' has byte value 49, and 49 % 5 = 4.
        return mBackColors[getAscii(letter) % mBackColors.length];
    }

    /**
     * 获取字符的编码值
     *
     * @param karakter
     * @return
     */
    private static int getAscii(char karakter) {
        // getBytes() uses the platform default charset; one byte returns its signed value ('A'
        // gives 65), two bytes give b0 * 256 + b1 + 256 by the formula below, and any longer
        // encoding returns 0.
        byte[] sd = String.valueOf(karakter).getBytes();
        //如果是单字节
        if (sd.length == 1) {
            int var = (int) sd[0];
            return var;
        } else if (sd.length == 2) {
            int var = (sd[0] + 256) * 256 + (sd[1] + 256) - 65536;
            return var;
        } else {
            return 0;
        }
    }

    /**
     * 截取控件图像
     *
     * @param view
     * @return
     */
    public static Bitmap takeScreenShot(View view) {
        // The returned bitmap is the view's own drawing cache, and the cache stays enabled after
        // the call.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    /**
     * 各声母对应的汉字区位码起点
     */
    private static final int[] li_SecPosValue = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};

    /**
     * 定义每个区位上的汉字的第一个字符
     */
    private static final String[] lc_FirstLetter = {"a", "b", "c", "d",
            "e", "f", "g", "h", "j", "k", "l", "m", "n", "o", "p", "q",
            "r", "s", "t", "w", "x", "y", "z"};

    // 获取拼音
    private static String getAllFirstLetter(String sourceStr) {
        // Appends one result per character, so a three-character name gives three letters; blank
        // input returns an empty string.
        String result = "";
        if (null == sourceStr || sourceStr.trim().length() == 0) {
            return result;
        }

        int strLen = sourceStr.length();
        for (int i = 0; i < strLen; i++) {
            result += getFirstLetter(sourceStr.substring(i, i + 1));
        }

        return result;
    }

    /**
     * 取得给定汉字串的首字母串,即声母串
     *
     * @param str 给定汉字串
     * @return 声母串
     */
    private static String getFirstLetter(String str) {
        if (null == str || str.trim().length() == 0) {
            return "";
        }

        // Encoding as GB2312 and decoding as ISO8859-1 turns each byte into one char, so a
        // two-byte character becomes a length-2 string, while a single-byte one stays length 1 and
        // is returned unchanged.
        String _str = conversionStr(str, "GB2312", "ISO8859-1");

        if (_str.length() > 1) // 如果不是汉字返回首字符
        {
            int li_SectorCode = (int) _str.charAt(0); // 汉字区码
            int li_PositionCode = (int) _str.charAt(1); // 汉字位码
            // Each byte minus 160 gives the two parts, e.g. bytes 180 and 170 give 20 and 10, for
            // a combined code of 2010.
            li_SectorCode = li_SectorCode - 160;
            li_PositionCode = li_PositionCode - 160;
            int li_SecPosCode = li_SectorCode * 100 + li_PositionCode; // 汉字区位码
            // Codes from 1601 to 5589 fall between two consecutive table entries; 2010 lies
            // between 1833 and 2078, at index 2, so it maps to "c".
            if (li_SecPosCode > 1600 && li_SecPosCode < 5590) {
                for (int i = 0; i < 23; i++) {
                    if (li_SecPosCode >= li_SecPosValue[i]
                            && li_SecPosCode < li_SecPosValue[i + 1]) {
                        _str = lc_FirstLetter[i];
                        break;
                    }
                }
            } else
            // 非汉字字符,如图形符号或ASCII码
            {
                // Two-byte characters outside that range are decoded back to a normal string, and
                // only their first character is kept.
                _str = conversionStr(_str, "ISO8859-1", "GB2312");
                _str = _str.substring(0, 1);
            }
        }
        return _str;
    }

    /**
     * 字符串编码转换
     *
     * @param str       要转换编码的字符串
     * @param charsetName 原来的编码
     * @param toCharsetName   转换后的编码
     * @return 经过编码转换后的字符串
     */
    private static String conversionStr(String str, String charsetName,
                                        String toCharsetName) {
        try {
            // With an unsupported charset the input comes back unchanged and only a message is
            // printed.
            str = new String(str.getBytes(charsetName), toCharsetName);
        } catch (UnsupportedEncodingException e) {
            System.out.println("字符串编码转换异常：" + e.getMessage());
        }
        return str;
    }

    private static String generateRandomCharacter() {
        // Picks one of the 26 uppercase letters, using a new Random on each call.
        String str="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int len = str.length();
        Random random=new Random();
        return String.valueOf(str.charAt(random.nextInt(len)));
    }

}
