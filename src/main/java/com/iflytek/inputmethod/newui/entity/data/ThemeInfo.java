/*
 * Describes a theme on top of SkinInfo: its type, how it replaces keyboard layouts, its built-in
 * layouts and their ids, and an alpha value. loadByName and loadFromStream wrap their input in a
 * SkinSource. SkinSourceParser reads the THEME_INFO node from it, and ThemeInfoParser builds the
 * ThemeInfo. setName fills in a missing id for older built-in themes from a fixed name table.
 * toIniString writes the fields back as a THEME_INFO section.
 */
package com.iflytek.inputmethod.newui.entity.data;

import android.text.TextUtils;

import com.iflytek.inputmethod.newui.entity.newparser.api.EntityParser;
import com.iflytek.inputmethod.newui.entity.newparser.impl.entity.ThemeInfoParser;
import com.iflytek.inputmethod.newui.entity.newparser.impl.source.SkinSourceParser;
import com.iflytek.inputmethod.newui.view.skin.SkinSource;
import com.iflytek.inputmethod.newui.view.skin.SkinUtils;
import com.iflytek.util.Iniable;

import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.TreeMap;

public final class ThemeInfo extends SkinInfo
  implements Iniable
{
  private int type;
  private LayoutSupport layoutSupport = LayoutSupport.NO_REPLACE;
  private String[] innerLayout;
  private String[] innerLayoutIds;
  /**
   * Stays -1 until setAlpha is called; after that it is always between 0 and 255.
   */
  private int alpha = -1;
  // ids of the built-in themes, keyed by theme name
  private static final TreeMap themeIdMap = new TreeMap()
  {
    {
      put("theme_new", "961b6360-9731-47d1-bb5b-5933d77fb83e");
      put("theme_blue", "961b6360-9731-47d1-bb5b-5933d77fb83e");
      put("theme_black", "60846175-7ee2-47ec-b5af-dbccd29eccec");
      put("theme_white", "a0c18d73-da85-4016-be2c-0636d9224e73");
      put("theme_nostalgia", "a4f2b775-d14d-487f-99d9-3041e002a030");
      put("theme_christmas", "3de0b873-cca8-4ea3-a220-dd9770a1bc11");
      put("theme_spring", "a792beef-2134-4699-a513-4c9e6b15b4fa");
      put("theme_360", "b5b353c5-c980-4208-b40b-3cf60a52823a");
      put("theme_midautumn", "bb0ba702-4b44-490c-a925-b543fd1b5b84");
      put("theme_midautumn2", "411402ed-bb4c-40d8-843a-33da87773f3f");
      put("theme_nationalday_2012_9_24", "29742940-ad4a-4681-af26-20cb8fa562cf");
    }
  };

  public static ThemeInfo loadByName(String paramString)
  {
    return parseFrom(new SkinSource(null, paramString, false));
  }

  /**
   * Returns null for a null or empty source, so callers of both load methods must handle null.
   */
  private static ThemeInfo parseFrom(SkinSource paramSkinSource)
  {
    ThemeInfo localThemeInfo = null;
    if ((paramSkinSource != null) && (!paramSkinSource.isEmpty()))
    {
      EntityParser localEntityParser = new SkinSourceParser();
      localThemeInfo = (ThemeInfo)new ThemeInfoParser().parse(localEntityParser.parseNode(paramSkinSource, "THEME_INFO"), null);
    }
    return localThemeInfo;
  }

  public static ThemeInfo loadFromStream(InputStream paramInputStream)
  {
    return parseFrom(new SkinSource(paramInputStream));
  }

  @Override
  public final void setName(String paramString)
  {
    super.setName(paramString);
    // The lookup uses the id, layout support and version as they stand when this runs. It only
    // happens for a valid theme below version 5.0 with no id that replaces no layouts, so those
    // fields must be set before the name.
    if ((!isInvalid()) && (this.id == null) && (this.layoutSupport == LayoutSupport.NO_REPLACE) && (!(this.version >= 5.0F)) && (this.name != null))
      this.id = ((String)themeIdMap.get(this.name));
  }

  @Override
  public final String getName()
  {
    return this.name;
  }

  public final void setType(int paramInt)
  {
    this.type = paramInt;
  }

  /**
   * 1 gives INTERNAL_REPLACE and 2 gives UNIVERSAL_REPALCE; any other code gives NO_REPLACE,
   * matching the ordinal written as LAYOUT_SUPPORT.
   */
  public final void setLayoutSupport(int paramInt)
  {
    switch (paramInt)
    {
    default:
      this.layoutSupport = LayoutSupport.NO_REPLACE;
      return;
    case 1:
      this.layoutSupport = LayoutSupport.INTERNAL_REPLACE;
      return;
    case 2:
    }
    this.layoutSupport = LayoutSupport.UNIVERSAL_REPALCE;
  }

  public final LayoutSupport getLayoutSupport()
  {
    return this.layoutSupport;
  }

  /**
   * True when the other theme is valid and has the same author, ignoring case, or when neither
   * theme replaces layouts and both have the same platform. For example, two NO_REPLACE themes by
   * different authors on one platform count as the same. A null or invalid argument gives false.
   */
  public final boolean isSameAs(ThemeInfo paramThemeInfo)
  {
    boolean bool = true;
    if ((paramThemeInfo != null) && (!paramThemeInfo.isInvalid()))
    {
      // platforms are only compared when neither theme replaces layouts
      if (((paramThemeInfo.getAuthor() == null) || (!paramThemeInfo.getAuthor().equalsIgnoreCase(getAuthor())))
        && ((paramThemeInfo.layoutSupport != LayoutSupport.NO_REPLACE) || (this.layoutSupport != LayoutSupport.NO_REPLACE)
          || (!paramThemeInfo.getPlatform().equals(getPlatform()))))
        bool = false;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  public final void setInnerLayout(String[] paramArrayOfString)
  {
    this.innerLayout = paramArrayOfString;
  }

  public final String[] getInnerLayout()
  {
    return this.innerLayout;
  }

  public final void setInnerLayoutIds(String[] paramArrayOfString)
  {
    this.innerLayoutIds = paramArrayOfString;
  }

  public final String[] getInnerLayoutIds()
  {
    return this.innerLayoutIds;
  }

  public final int getAlpha()
  {
    return this.alpha;
  }

  /**
   * Accepts either a percentage of 255 or a plain integer, and falls back to 255 for empty or
   * out-of-range input. For example, "50%" gives (int) 127.5, which is 127, and "300" or "-5" give
   * 255.
   */
  public final void setAlpha(String paramString)
  {
    int i = 255;
    if (!TextUtils.isEmpty(paramString))
    {
      int j;
      if (paramString.contains("%"))
      {
        StringTokenizer localStringTokenizer = new StringTokenizer(paramString, "%", false);
        // "%" alone gives no token and "10%20" gives two tokens; both fall back to 255.
        if (localStringTokenizer.countTokens() == 1)
          j = (int)(SkinUtils.parseFloat(localStringTokenizer.nextToken()) / 100.0F * 255.0F);
        else
          j = 255;
      }
      else
      {
        // A value that is not numeric makes Integer.valueOf throw NumberFormatException.
        j = Integer.valueOf(paramString).intValue();
      }
      if ((j <= 255) && (j >= 0))
        i = j;
    }
    this.alpha = i;
  }

  /**
   * Always writes the section and every key except DESCRIPTION, which is written only when
   * present. The layout lists are joined with commas, so {"a", "b"} becomes "a,b", and a null list
   * becomes an empty value.
   */
  @Override
  public final String toIniString()
  {
    StringBuffer localStringBuffer1 = new StringBuffer();
    SkinUtils.appendSection(localStringBuffer1, "THEME_INFO");
    SkinUtils.appendKeyValue(localStringBuffer1, "PLATFORM", this.platform);
    SkinUtils.appendKeyValue(localStringBuffer1, "NAME", this.displayName);
    SkinUtils.appendKeyValue(localStringBuffer1, "AUTHOR", this.author);
    SkinUtils.appendKeyValue(localStringBuffer1, "VERSION", String.valueOf(this.version));
    SkinUtils.appendKeyValue(localStringBuffer1, "PREVIEW", this.preview);
    SkinUtils.appendKeyValue(localStringBuffer1, "RESOLUTION", SkinUtils.joinStrings(this.resolution, String.valueOf(',')));
    SkinUtils.appendKeyValue(localStringBuffer1, "DEFAULT_RES", this.defaultRes);
    SkinUtils.appendKeyValue(localStringBuffer1, "LAYOUT_SUPPORT", String.valueOf(this.layoutSupport.ordinal()));
    StringBuffer localStringBuffer2 = new StringBuffer();
    if (this.innerLayout != null)
    {
      for (int i = 0; i < this.innerLayout.length; i++)
      {
        if (i != 0)
          localStringBuffer2.append(',');
        localStringBuffer2.append(this.innerLayout[i]);
      }
    }
    SkinUtils.appendKeyValue(localStringBuffer1, "INNER_LAYOUT", localStringBuffer2.toString());
    StringBuffer localStringBuffer3 = new StringBuffer();
    if (this.innerLayoutIds != null)
      for (int j = 0; j < this.innerLayoutIds.length; j++)
      {
        if (j != 0)
          localStringBuffer3.append(',');
        localStringBuffer3.append(this.innerLayoutIds[j]);
      }
    SkinUtils.appendKeyValue(localStringBuffer1, "INNER_LAYOUT_ID", localStringBuffer3.toString());
    SkinUtils.appendKeyValue(localStringBuffer1, "ID", this.id);
    SkinUtils.appendKeyValue(localStringBuffer1, "TYPE", String.valueOf(this.type));
    if (this.description != null)
      SkinUtils.appendKeyValue(localStringBuffer1, "DESCRIPTION", this.description);
    SkinUtils.appendKeyValue(localStringBuffer1, "THEME_FROM", String.valueOf(getFrom()));
    return localStringBuffer1.toString();
  }

  public enum LayoutSupport
  {
    NO_REPLACE,
    INTERNAL_REPLACE,
    UNIVERSAL_REPALCE
  }
}
