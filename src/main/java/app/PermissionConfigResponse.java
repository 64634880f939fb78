/*
 * Parses an XML response into per-app PermissionSoftConfig entries. It uses the same status checks
 * as the apps response: null or empty text, a null result map or a missing status give null, and a
 * status element other than exactly 000000 also gives null. Each softconfig element gives a
 * softId, the raw permissions string with its parsed state map, and an ordered array of guides. A
 * non-null result always holds at least one config; a missing root, an absent or empty softconfigs
 * list, or any exception during parsing leads to null.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.XmlUtils;
import com.iflytek.common.util.data.pullxml.XmlElement;
import com.iflytek.common.util.data.pullxml.XmlParser;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionConfigResponse extends BasicInfo
{
	public List<PermissionSoftConfig> softConfigs;
    
    public static PermissionConfigResponse parse(final String s) {
        PermissionConfigResponse mOperationResult = null;
        if (s == null || s.length() == 0) {
            mOperationResult = null;
        }
        else {
            final HashMap<String, String> result = XmlUtils.parseResult(s);
            if (result == null) {
                mOperationResult = null;
            }
            else {
                final String status = result.get("status");
                if (status == null || status.length() == 0) {
                    mOperationResult = null;
                }
                else {
                	mOperationResult = new PermissionConfigResponse();
                    try {
                    	// Case-insensitive; the tree check below is stricter and can still return
                    	// null.
                    	mOperationResult.mSuccessful = (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("000000"));
                    	mOperationResult.mDesc = result.get("descinfo");
                        final XmlElement root = XmlParser.parse(s).getRoot();
                        if (root != null) {
                            final List<XmlElement> subElement = root.getSubElement("status");
                            if (subElement != null && subElement.size() > 0) {
                                final String value = subElement.get(0).getValue();
                                if (TextUtils.isEmpty(value) || !value.equals("000000")) {
                                    if (Logging.isDebugLogging()) {
                                        Logging.i("OperationResultFactory", "status not success");
                                    }
                                    mOperationResult = null;
                                    return mOperationResult;
                                }
                            }
                            final List<XmlElement> subElement2 = root.getSubElement("softconfigs");
                            if (subElement2 != null && subElement2.size() > 0) {
                                final List<XmlElement> subElement3 = subElement2.get(0).getSubElement("softconfig");
                                if (subElement3 != null && subElement3.size() > 0) {
                                    final List<PermissionSoftConfig> softConfigs = new ArrayList<PermissionSoftConfig>();
                                    for (final XmlElement next : subElement3) {
                                    	final PermissionSoftConfig config = new PermissionSoftConfig();
                                        final List<XmlElement> subElement4 = next.getSubElement("softid");
                                        if (subElement4 != null && subElement4.size() > 0) {
                                            config.softId = subElement4.get(0).getValue();
                                        }
                                        final List<XmlElement> subElement5 = next.getSubElement("permissions");
                                        if (subElement5 != null && subElement5.size() > 0) {
                                            final String value2 = subElement5.get(0).getValue();
                                            if (!TextUtils.isEmpty(value2)) {
                                                config.permissions = value2;
                                                final HashMap<String, PermissionState> permissionStates = new HashMap<String, PermissionState>();
                                                // Entries are split on semicolons, then each on
                                                // colons. For camera:1;mic:0;loc, camera maps to
                                                // PERMIT, mic to FORBIDDEN, and loc, which has no
                                                // colon, is skipped. In a:1:x only the 1 is used. A
                                                // repeated key keeps its last value.
                                                final String[] split = value2.split(";");
                                                if (split != null && split.length > 0) {
                                                    for (int i = 0; i < split.length; ++i) {
                                                        final String[] split2 = split[i].split(":");
                                                        if (split2 != null && split2.length > 1) {
                                                            permissionStates.put(split2[0], PermissionSoftConfig.parseState(split2[1]));
                                                        }
                                                    }
                                                }
                                                // An empty permissions value leaves both the string
                                                // and the map null.
                                                config.permissionStates = permissionStates;
                                            }
                                        }
                                        final List<XmlElement> subElement6 = next.getSubElement("guides");
                                        if (subElement6 != null && subElement6.size() > 0) {
                                            final List<XmlElement> subElement7 = subElement6.get(0).getSubElement("guide");
                                            if (subElement7 != null && subElement7.size() > 0) {
                                                // The array is sized to the guide count, and each
                                                // guide's priority is its index.
                                                final PermissionGuideItem[] guides = new PermissionGuideItem[subElement7.size()];
                                                for (int k = 0; k < subElement7.size(); ++k) {
                                                	final PermissionGuideItem mPermissionGuide = new PermissionGuideItem();
                                                    final List<XmlElement> subElement8 = subElement7.get(k).getSubElement("name");
                                                    if (subElement8 != null && subElement8.size() > 0) {
                                                        mPermissionGuide.name = subElement8.get(0).getValue();
                                                    }
                                                    final List<XmlElement> subElement9 = subElement7.get(k).getSubElement("path");
                                                    if (subElement9 != null && subElement9.size() > 0) {
                                                        mPermissionGuide.path = subElement9.get(0).getValue();
                                                    }
                                                    final List<XmlElement> subElement10 = subElement7.get(k).getSubElement("prompt");
                                                    if (subElement10 != null && subElement10.size() > 0) {
                                                        mPermissionGuide.prompt = subElement10.get(0).getValue();
                                                    }
                                                    final List<XmlElement> subElement11 = subElement7.get(k).getSubElement("description");
                                                    if (subElement11 != null && subElement11.size() > 0) {
                                                        mPermissionGuide.description = subElement11.get(0).getValue();
                                                    }
                                                    mPermissionGuide.priority = k;
                                                    guides[k] = mPermissionGuide;
                                                }
                                                config.guides = guides;
                                            }
                                        }
                                        softConfigs.add(config);
                                    }
                                    mOperationResult.softConfigs = softConfigs;
                                    return mOperationResult;
                                }
                            }
                        }
                    }
                    catch (final Exception ex) {
                        // Unlike the apps parser, this logs regardless of the debug setting.
                        Logging.e("OperationResultFactory", "", ex);
                    }
                    mOperationResult = null;
                }
            }
        }
        return mOperationResult;
    }
}
