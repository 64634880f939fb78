/*
 * Parses an XML response into a list of PermissionApp entries. The text passes a map-based status
 * check first, then a tree-based one, and only a non-empty list of soft elements yields a result;
 * every other path returns null.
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

public class PermissionAppsResponse extends BasicInfo
{
    public List<PermissionApp> apps;
    
    public static PermissionAppsResponse parse(final String s) {
        PermissionAppsResponse mOperationResult = null;
        // Null or empty input, a null result map, or a missing or empty status all give null.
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
                    mOperationResult = new PermissionAppsResponse();
                    try {
                        // Case-insensitive match on either accepted status string.
                        mOperationResult.mSuccessful = (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("000000"));
                        mOperationResult.mDesc = result.get("descinfo");
                        final XmlElement root = XmlParser.parse(s).getRoot();
                        if (root != null) {
                            final List<XmlElement> subElement = root.getSubElement("status");
                            if (subElement != null && subElement.size() > 0) {
                                final String value = subElement.get(0).getValue();
                                // Needs exactly 000000 here. A status element reading success sets
                                // mSuccessful above and still returns null at this point.
                                if (TextUtils.isEmpty(value) || !value.equals("000000")) {
                                    if (Logging.isDebugLogging()) {
                                        Logging.i("OperationResultFactory", "status not success");
                                    }
                                    return null;
                                }
                            }
                            final List<XmlElement> subElement2 = root.getSubElement("softs");
                            if (subElement2 != null && subElement2.size() > 0) {
                                final List<XmlElement> subElement3 = subElement2.get(0).getSubElement("soft");
                                if (subElement3 != null && subElement3.size() > 0) {
                                    final List<PermissionApp> apps = new ArrayList<PermissionApp>();
                                    // Missing child elements leave the field null; priority
                                    // records the element's position, so the third soft gets 2.
                                    for (int i = 0; i < subElement3.size(); ++i) {
                                        final PermissionApp mApp = new PermissionApp();
                                        final List<XmlElement> subElement4 = subElement3.get(i).getSubElement("id");
                                        if (subElement4 != null && subElement4.size() > 0) {
                                            mApp.appId = subElement4.get(0).getValue();
                                        }
                                        final List<XmlElement> subElement5 = subElement3.get(i).getSubElement("name");
                                        if (subElement5 != null && subElement5.size() > 0) {
                                            mApp.appName = subElement5.get(0).getValue();
                                        }
                                        final List<XmlElement> subElement6 = subElement3.get(i).getSubElement("pkgname");
                                        if (subElement6 != null && subElement6.size() > 0) {
                                            mApp.packageName = subElement6.get(0).getValue();
                                        }
                                        final List<XmlElement> subElement7 = subElement3.get(i).getSubElement("version");
                                        if (subElement7 != null && subElement7.size() > 0) {
                                            mApp.packageVersion = subElement7.get(0).getValue();
                                        }
                                        mApp.priority = i;
                                        apps.add(mApp);
                                    }
                                    mOperationResult.apps = apps;
                                    return mOperationResult;
                                }
                            }
                        }
                    }
                    catch (final Exception ex) {
                        if (Logging.isDebugLogging()) {
                            Logging.e("OperationResultFactory", "", ex);
                        }
                    }
                    // Reached when there is no root, no softs element or no soft entries.
                    mOperationResult = null;
                }
            }
        }
        return mOperationResult;
    }
}
