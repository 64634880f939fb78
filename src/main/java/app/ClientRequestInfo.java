package app;

/**
 * The client's identity fields that every request to the business servers carries; see
 * ClientInfoManager for which field goes where.
 */
public class ClientRequestInfo {
    /** app id */
    public String a;
    /** uid */
    public String b;
    /** imei */
    public String c;
    /** mac */
    public String d;
    /** imsi */
    public String e;
    /** os id */
    public String f;
    /** user agent */
    public String g;
    /** version */
    public String h;
    /** df (download source) */
    public String i;
    /** caller */
    public String j;
    /** cpu */
    public String k;
    /** android id */
    public String l;
    /** cell id */
    public String m;
    /** state */
    public String n;
    /** user id */
    public String o;
    /** sid */
    public String p;
    /** bundle info */
    public String q;
    /** uuid */
    public String r;
    /** access point */
    public String s;
}
