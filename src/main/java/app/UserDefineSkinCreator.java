/*
 * Builds a user-defined skin package on disk from a background image, a preview image and a
 * UserDefineSkinParams policy. createUserDefineSkin makes a temporary directory and
 * createSkinFiles fills it step by step, stopping at the first failure with that step's code. Only
 * a 0 result leads to zipping the directory into a .it file and deleting it. style.ini and
 * image.ini are made by reading asset INI templates into nested maps, patching values from the
 * policy and the background size, and saving them. The remaining helpers write the info.ini text
 * and copy assets.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.IniUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.display.ColorUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class UserDefineSkinCreator
{

    private static final String TAG = "UserDefThemeCreator";


    /**
     * Returns 0 on success or the error code from createSkinFiles. resolution needs at least two
     * entries: entry 0 names the resolution folder and entry 1 is written first in info.ini, so
     * {1920, 1080} gives folder 1920 and Resolution=1080x1920.
     */
    public static int createUserDefineSkin( final String skinName,
                                            final int[] resolution,
                                            final String bgImagePath,
                                            final String previewImagePath,
                                            final UserDefineSkinParams policy,
                                            final Context context )
    {
        /*-----prepare input-----*/

        final String skinsDir = SkinConstants.getSdcardUserDefineSkinDir();
        // Skin files go one level deeper, in newSkinDir/skinName, and the whole newSkinDir is what
        // gets zipped.
        final String newSkinDir = skinsDir + File.separator + skinName;                         // 皮肤临时目录，压缩后删除
        // The finished package sits next to the temporary directory as skinName.it.
        final String newSkinPath = skinsDir + File.separator + skinName + ".it";


        /*-----create skin-----*/
        // 创建文件夹
        FileUtils.mkDirs( newSkinDir );
        int rv = createSkinFiles( resolution, bgImagePath, previewImagePath,
                              newSkinDir + File.separator + skinName, skinName,
                              policy, context );

        // Zipping and cleanup happen only on success; with a nonzero code the temporary directory
        // is not deleted and no .it file is written here.
        if ( rv == 0 )
        {
            ZipUtils.zip( newSkinDir, newSkinPath );
            FileUtils.deleteFile( newSkinDir );
        }

        return rv;
    }


    /**
     * Creates the skin files under dir in a fixed order: info.ini, preview image, font, the res
     * folder from assets, background, style.ini and image.ini. Required steps fail with 900024,
     * 900026, 900027, 900028 or 900029, and every failure around the two generated INI files
     * returns 900030. A return of 0 means all steps passed.
     */
    private static int createSkinFiles( final int[] resolution,
                                        final String bgImagePath,
                                        final String previewImagePath,
                                        final String dir,
                                        final String name,
                                        final UserDefineSkinParams policy,
                                        final Context context )
    {
        // 创建文件夹，否则后续生成文件会因找不到路径而失败
        FileUtils.mkDirs( dir );

        // 创建info.ini
        if ( !FileUtils.createNewFile( dir, "info.ini" ) )
        {
            return 900024;
        }

        // 复制预览图，失败不影响后续步骤
        if ( !FileUtils.copyFile( previewImagePath, dir + File.separator + SkinConstants.PREVIEW_IMAGE_NAMES[ 0 ], true ) )
        {
        }

        // 写入info.ini
        if ( !writeInfoIni( dir + File.separator + "info.ini", resolution, name, policy ) )
        {
            return 900026;
        }

        // 复制内置字体文件
        if ( !copyFontFile( policy.getPath(), context, dir ) )
        {
            if ( Logging.isDebugLogging() )
            {
                Logging.d( TAG, "copyUserDefSkinFontFile return false" );
            }
            // Reached when the font path is empty or the asset copy fails; a path containing
            // Default counts as success without copying anything.
            return 900027;
        }

        // 创建分辨率文件夹
        String resolutionDir = dir + File.separator + resolution[ 0 ];
        // The resolution folder is named after resolution[0]; its res subfolder receives the asset
        // res tree and bg.png.
        FileUtils.mkDirs( resolutionDir );

        // 按键盘类型拷贝res目录
        String resolutionResDir = resolutionDir + File.separator + "res";
        FileUtils.mkDirs( resolutionResDir );
        // Kinds other than 0 and 1 fail here with 900028, so the template choice below only ever
        // sees 0 or 1.
        if ( !copyResDir( policy.getKind(), context, resolutionResDir ) )
        {
            if ( Logging.isDebugLogging() )
            {
                Logging.d( TAG, "copyUserDefSkinResFile return false" );
            }
            return 900028;
        }

        // 拷贝背景图
        if ( !FileUtils.copyFile( bgImagePath, resolutionResDir + File.separator + "bg.png", true ) )
        {
            // Fails when the background cannot be copied to res/bg.png, the file name later passed
            // to writeImageIni.
            return 900029;
        }

        FileUtils.mkDirs( resolutionDir );
        //生成两个ini文件
        if ( !FileUtils.createNewFile( resolutionDir, "style.ini" ) )
        {
            return 900030;
        }
        else
        {
            // Kind 0 uses the default templates and kind 1 the ANDROID_L ones; copyResDir has
            // already rejected any other kind, so these empty strings are never used as paths.
            String styleIniPath = "";
            String imageIniPath = "";
            if ( policy.getKind() == 0 )
            {
                styleIniPath = SkinFileConstants.STYLE_INI_ASSET;
                imageIniPath = SkinFileConstants.IMAGE_INI_ASSET;
            }
            else if ( policy.getKind() == 1 )
            {
                styleIniPath = SkinFileConstants.ANDROID_L_STYLE_INI;
                imageIniPath = SkinFileConstants.ANDROID_L_IMAGE_INI;
            }

            // One reader instance parses both templates.
            IniPropFileReader reader = new IniPropFileReader();
            // No adjuster is passed, so style.ini holds only the patches made inside
            // writeStyleIni.
            if ( !writeStyleIni( resolutionDir + File.separator + "style.ini", styleIniPath, policy, context, reader, null ) )
            {
                return 900030;
            }
            // image.ini is created only after style.ini has been written.
            if ( !FileUtils.createNewFile( resolutionDir, "image.ini" ) )
            {
                return 900030;
            }
            if ( !writeImageIni( resolutionDir + File.separator + "image.ini", imageIniPath, bgImagePath,
                                 "bg.png", policy, context, reader ) )
            {
                return 900030;
            }
        }

        // 0 is the only success code and the only value that leads to zipping.
        return 0;
    }



    /**
     * 写入info.ini文件内容
     */
    private static boolean writeInfoIni( final String infoFile,
                                         final int[] resolution,
                                         final String name,
                                         final UserDefineSkinParams policy )
    {
        // Builds one [THEME_INFO] section of key=value lines, e.g. Resolution=1080x1920 and
        // Protocol_Version=1.0, since String.valueOf(1.0F) yields 1.0.
        StringBuffer stringBuffer = new StringBuffer();

        appendSection( stringBuffer, "THEME_INFO" );
        appendProperty( stringBuffer, "Platform", "Android" );
        appendProperty( stringBuffer, "Name", "\u6211\u7684\u76ae\u80a4" );
        appendProperty( stringBuffer, "Author", "ExampleVendor" );
        appendProperty( stringBuffer, "Protocol_Version", String.valueOf( 1.0F ) );
        appendProperty( stringBuffer, "Version", String.valueOf( 1.0F ) );
        appendProperty( stringBuffer, "Preview_Image", SkinConstants.PREVIEW_IMAGE_NAMES[ 0 ] );
        appendProperty( stringBuffer, "Resolution", String.valueOf( resolution[ 1 ] ) + "x" + String.valueOf( resolution[ 0 ] ) );
        appendProperty( stringBuffer, "ID", name );
        appendProperty( stringBuffer, "DEFAULT_OFFSET_SUPPORT", String.valueOf( 1 ) );
        appendProperty( stringBuffer, "DESCRIPTION", "this is user define theme" );
        appendProperty( stringBuffer, "THEME_FROM", String.valueOf( 1 ) );
        // THEME_ALPHA carries the policy alpha as decimal text.
        appendProperty( stringBuffer, "THEME_ALPHA", String.valueOf( policy.getAlpha() ) );

        // append is false, so the content fills the empty info.ini that createSkinFiles just
        // created.
        return writeFile( infoFile, stringBuffer.toString(), false );
    }


    /**
     * Reads the style template into maps from section name to key-value pairs and patches colors,
     * fonts and text settings. It then passes the maps to the optional adjuster and saves them to
     * dstStyleIniPath, returning the result of the save.
     */
    private static boolean writeStyleIni(
            final String dstStyleIniPath,
            final String style_ini_file,
            final UserDefineSkinParams policy,
            final Context context,
            final IniPropFileReader iniPropFileReader,
            final ThemeMapAdjuster adjuster )
    {
        // The policy's getName value is the color string itself; sections get either this raw
        // string or the filtered color derived from it.
        final String colorValueStr = policy.getName();
        final int themeTextColor = ConvertUtils.getColor( colorValueStr );
        final int themeTextColorAfterConvert = ColorUtils.getDefaultFilteredColor( themeTextColor );
        final String themeTextColorStrAfterConvert = ColorUtils.color2String( themeTextColorAfterConvert );

        String themeIconColorStr = themeTextColorStrAfterConvert;
        // For kind 1 the six icon sections 625 to 630 get color 0 as text instead of the theme
        // color.
        if ( policy.getKind() == 1 )
        {
            themeIconColorStr = ColorUtils.color2String( 0 );
        }

        final HashMap< String, HashMap< String, String > > styleMap = iniPropFileReader.readPropFile( context, style_ini_file,  true , null );
        if ( styleMap != null )
        {
            // replaceIfPresent only overwrites keys the template already defines, so a section or
            // key missing from the template stays missing; section 614 gets both NM_Color and
            // FS_Color.
            replaceIfPresent( styleMap.get( Integer.toString( 602 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 603 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 605 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 606 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 607 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 608 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 609 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 610 ) ), "NM_Color", themeTextColorStrAfterConvert );
            replaceIfPresent( styleMap.get( Integer.toString( 611 ) ), "NM_Color", themeTextColorStrAfterConvert );
            replaceIfPresent( styleMap.get( Integer.toString( 612 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 614 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 614 ) ), "FS_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 617 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 618 ) ), "NM_Color", themeTextColorStrAfterConvert );
            replaceIfPresent( styleMap.get( Integer.toString( 619 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 620 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 621 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 622 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 625 ) ), "NM_Color", themeIconColorStr );
            replaceIfPresent( styleMap.get( Integer.toString( 626 ) ), "NM_Color", themeIconColorStr );
            replaceIfPresent( styleMap.get( Integer.toString( 627 ) ), "NM_Color", themeIconColorStr );
            replaceIfPresent( styleMap.get( Integer.toString( 628 ) ), "NM_Color", themeIconColorStr );
            replaceIfPresent( styleMap.get( Integer.toString( 629 ) ), "NM_Color", themeIconColorStr );
            replaceIfPresent( styleMap.get( Integer.toString( 630 ) ), "NM_Color", themeIconColorStr );
            replaceIfPresent( styleMap.get( Integer.toString( 635 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 642 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 644 ) ), "NM_Color", themeTextColorStrAfterConvert );
            replaceIfPresent( styleMap.get( Integer.toString( 645 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 646 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 651 ) ), "NM_Color", colorValueStr );
            replaceIfPresent( styleMap.get( Integer.toString( 654 ) ), "NM_Color", colorValueStr );

            // Kind 1 also sets Type to 17 in the same six sections.
            if ( policy.getKind() == 1 )
            {
                replaceIfPresent( styleMap.get( Integer.toString( 625 ) ), "Type", Integer.toString( 17 ) );
                replaceIfPresent( styleMap.get( Integer.toString( 626 ) ), "Type", Integer.toString( 17 ) );
                replaceIfPresent( styleMap.get( Integer.toString( 627 ) ), "Type", Integer.toString( 17 ) );
                replaceIfPresent( styleMap.get( Integer.toString( 628 ) ), "Type", Integer.toString( 17 ) );
                replaceIfPresent( styleMap.get( Integer.toString( 629 ) ), "Type", Integer.toString( 17 ) );
                replaceIfPresent( styleMap.get( Integer.toString( 630 ) ), "Type", Integer.toString( 17 ) );
            }

            final String fontpath = policy.getPath();
            // Any non-empty font path adds Font=font.ttf to eight sections through putValue, which
            // creates the key when it is missing; sections absent from the template are skipped.
            if ( fontpath != null && !fontpath.equalsIgnoreCase( "" ) )
            {
                final String fontDstFileName = "font.ttf";
                putValue( styleMap.get( Integer.toString( 602 ) ), "Font", fontDstFileName );
                putValue( styleMap.get( Integer.toString( 605 ) ), "Font", fontDstFileName );
                putValue( styleMap.get( Integer.toString( 606 ) ), "Font", fontDstFileName );
                putValue( styleMap.get( Integer.toString( 608 ) ), "Font", fontDstFileName );
                putValue( styleMap.get( Integer.toString( 609 ) ), "Font", fontDstFileName );
                putValue( styleMap.get( Integer.toString( 610 ) ), "Font", fontDstFileName );
                putValue( styleMap.get( Integer.toString( 611 ) ), "Font", fontDstFileName );
                putValue( styleMap.get( Integer.toString( 651 ) ), "Font", fontDstFileName );
            }

            final int pinyinLevel = policy.getLevel();
            // Level 0 writes PINYIN_LETTER_LOWERCASE=1 and any other level writes 0; the scale is
            // written with Float.toString, so 1.2f becomes 1.2. Both change only if section 1
            // already defines the key.
            final boolean pinyinConfig = pinyinLevel == 0;

            final int pinyinConfig01 = pinyinConfig ? 1 : 0;

            replaceIfPresent( styleMap.get( Integer.toString( 1 ) ), "PINYIN_LETTER_LOWERCASE", Integer.toString( pinyinConfig01 ) );
            replaceIfPresent( styleMap.get( Integer.toString( 1 ) ), "TEXT_SIZE_RATIO", Float.toString( policy.getScale() ) );

            // 继承者可通过这种实现对主题生成做一些定制调整
            if ( adjuster != null )
            {
                // The adjuster runs last, so it sees and can override every patch above.
                adjuster.adjustProperties( styleMap );
            }
        }
        return IniUtils.saveHashMapIni( styleMap, dstStyleIniPath, true );
    }


    /**
     * Copies the image template and, when the background decodes, sets Z_Rect in section Image1 to
     * the rectangle inset by 10% on each side. Returns the result of the save.
     */
    private static boolean writeImageIni(
            final String dstImageIniPath,
            final String src_image_ini_file,
            final String bgImagePath,
            final String bgImageName,
            final UserDefineSkinParams policy,
            final Context context,
            final IniPropFileReader iniPropFileReader )
    {
        final HashMap< String, HashMap< String, String > > iniMap = iniPropFileReader.readPropFile( context, src_image_ini_file,  true , null );
        if ( iniMap != null )
        {
            final Bitmap bm = BitmapUtils.createLowBitmapFromFile( bgImagePath );
            // If decoding fails the template is saved without any Z_Rect change.
            if ( bm != null )
            {

                // Edges are truncated to int: a 1000x600 bitmap gives 100,60,900,540, and a width
                // of 1079 gives a right edge of 971 from 971.1. The sizes are those of the bitmap
                // createLowBitmapFromFile returns.
                final int zRect1 = ( int ) ( bm.getWidth() * .1 );
                final int zRect2 = ( int ) ( bm.getHeight() * .1 );
                final int zRect3 = ( int ) ( bm.getWidth() * .9 );
                final int zRect4 = ( int ) ( bm.getHeight() * .9 );
                putValue( iniMap.get( "Image1" ), "Z_Rect", zRect1 + "," + zRect2 + "," + zRect3 + "," + zRect4 );
                // The bitmap is only needed for its size, so it is recycled right after.
                bm.recycle();
            }
        }
        return IniUtils.saveHashMapIni( iniMap, dstImageIniPath, true );
    }


    /**
     * Appends one INI property line, e.g. Platform=Android followed by a newline.
     */
    public static void appendProperty( final StringBuffer target, final String key, final String value )
    {
        target.append( key );
        target.append( "=" );
        target.append( value );
        target.append( '\n' );
    }


    /**
     * Appends a section header such as [THEME_INFO] followed by a newline.
     */
    public static void appendSection( final StringBuffer target, final String sectionName )
    {
        target.append( "[" );
        target.append( sectionName );
        target.append( "]" );
        target.append( '\n' );
    }


    /**
     * Writes content as UTF-8, appending or truncating according to append. Returns false if
     * opening, encoding or writing throws; errors while closing are ignored and do not change the
     * result.
     */
    public static boolean writeFile( final String file, final String content, final boolean append )
    {
        OutputStream os = null;
        OutputStreamWriter writer = null;
        BufferedWriter bufferedWriter = null;

        boolean retValue = true;
        try
        {
            os = new FileOutputStream( file, append );

            final String encode = "utf-8";
            writer = new OutputStreamWriter( os, encode );
            bufferedWriter = new BufferedWriter( writer );
            bufferedWriter.write( content );
            bufferedWriter.flush();
        }
        catch ( final FileNotFoundException e )
        {
            retValue = false;
        }
        catch ( final UnsupportedEncodingException e )
        {
            retValue = false;
        }
        catch ( final IOException e )
        {
            retValue = false;
        }
        finally
        {
            // Streams close from the outermost wrapper inward, and each close is attempted even if
            // an earlier one threw.
            if ( bufferedWriter != null )
            {
                try
                {
                    bufferedWriter.close();
                }
                catch ( final IOException e )
                {
                }
            }
            if ( writer != null )
            {
                try
                {
                    writer.close();
                }
                catch ( final IOException e )
                {
                }
            }
            if ( os != null )
            {
                try
                {
                    os.close();
                }
                catch ( final IOException e )
                {
                }
            }
        }
        return retValue;
    }


    /**
     * Puts the font into the theme as font.ttf. An empty path fails, a path containing Default
     * succeeds without copying, and any other path is copied from assets with the copy result
     * returned.
     */
    private static boolean copyFontFile(
            final String fontPath,
            final Context context,
            final String themeDir )
    {
        boolean result = false;
        // TextUtils.isEmpty treats null and the empty string alike.
        if ( TextUtils.isEmpty( fontPath ) )
        {
            return false;
        }
        if ( !fontPath.contains( "Default" ) )
        {
            result = FileUtils.copySingleFileFromAssets( context, fontPath, themeDir + File.separator + "font.ttf", true, true );
        }
        else
        {
            result = true;
        }
        return result;
    }


    /**
     * Copies the res asset tree for keyboard type 0 or 1 into resolutionResDir; any other type
     * returns false without copying.
     */
    private static boolean copyResDir(
            final int keyboardType,
            final Context context,
            final String resolutionResDir )
    {
        String resDir = "";
        if ( keyboardType == 0 )
        {
            resDir = SkinFileConstants.RES_DIR;
        }
        else if ( keyboardType == 1 )
        {
            resDir = SkinFileConstants.ANDROID_L_RES_DIR;
        }
        else
        {
            return false;
        }
        final boolean isCopySuccess = FileUtils.copyDirFromAssets( context, resDir, resolutionResDir, true );
        return isCopySuccess;
    }


    /**
     * Overwrites only when the section exists and already maps the key to a non-null value.
     */
    private static void replaceIfPresent( final HashMap< String, String > map, final String key, final String value )
    {
        if ( map != null && map.get( key ) != null )
        {
            map.put( key, value );
        }
    }


    /**
     * Adds or overwrites the key whenever the section exists; a null section is ignored.
     */
    private static void putValue( final HashMap< String, String > map, final String key, final String value )
    {
        if ( map != null )
        {
            map.put( key, value );
        }
    }

}
