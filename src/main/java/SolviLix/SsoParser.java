package SolviLix;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The query is a run of "name-value*" fields. Names and values are escaped by encode, so a raw "-"
 * or "*" only ever separates parts. For example, add("a-b","1") appends "a%2Db-1*".
 */
public class SsoParser {
    public static final String version      = "5.0.02";

    private String query;


    //********************************************************
    //** Method Name    : SsoParser
    //** Method Type    : Public Constructor
    //** Arguments      : None
    //** Return Value   : None
    //** Return Type    : Not returned a value
    //** Description    : Create a Empty instance.
    //********************************************************//

    public SsoParser() {
        // The query starts as "", never null, so add and the tokenizers always have a string.
        resetQuery();
    }


    //********************************************************//
    //** Method Name    : SsoParser
    //** Method Type    : Public Constructor
    //** Arguments      : Query(String), URL encoded data.
    //** Return Value   : None
    //** Return Type    : Not returned a value
    //** Description    : Create a instance with query.
    //********************************************************//

    public SsoParser(String query) {
        setQuery(query);
    }

    /**
     * There is no check for an existing tag, so a tag can repeat, and find or search with an index
     * chooses among the copies. A null tag or value is appended as the text "null".
     */
    public void add(String tag, String value) {
        this.query += encode(tag) + "-" + encode(value) + "*";
    }


    //********************************************************//
    //** Method Name    : update
    //** Method Type    : Public Method
    //** Arguments      : Tag(String)
    //** Arguments      : Value(String)
    //** Return Value   : >  0 : Update Success.
    //**                : <= 0 : Update Fail.
    //** Return Type    : int
    //** Description    : Find all values what be matched the argument,
    //**                  and change this with new value.
    //********************************************************//

    public int update(String tag, String updateValue) {
        // Every field with the encoded tag gets the new value, and the number changed is returned
        // (0 when none). Anything after the name in a matched field is replaced, including further
        // "-" parts. Empty fields from "**" disappear because StringTokenizer skips empty tokens.
        int updateCount = 0;
        String resultQuery = "";
        String token;
        String name;

        StringTokenizer st = new StringTokenizer(this.query, "*");

        tag = encode(tag);
        updateValue = encode(updateValue);

        while (st.hasMoreTokens()) {
            token = st.nextToken();
            StringTokenizer internal = new StringTokenizer(token, "-");
            if (internal.hasMoreTokens())                   name = internal.nextToken();
            else                                            name = null;

            if (name != null && name.equals(tag)) {
                resultQuery += name + "-";
                resultQuery += updateValue + "*";
                updateCount++;
            } else {
                resultQuery += token;
                resultQuery += "*";
            }
        }

        this.query = resultQuery;

        return updateCount;
    }


    //********************************************************//
    //** Method Name    : delete
    //** Method Type    : Public Method
    //** Arguments      : Tag(String)
    //** Return Value   : 0 if a value was deleted, -1 otherwise.
    //** Return Type    : int
    //** Description    : It delete values which matched with this tag.
    //********************************************************//

    public int delete(String tag) {
        // Removes every matching field. Returns 0 if at least one was removed, -1 otherwise.
        String resultQuery = "";
        String token;
        String name;

        StringTokenizer st = new StringTokenizer(this.query, "*");
        int retValue = -1;

        tag = encode(tag);

        while (st.hasMoreTokens()) {
            token = st.nextToken();
            StringTokenizer internal = new StringTokenizer(token, "-");
            if (internal.hasMoreTokens())                   name = internal.nextToken();
            else                                            name = null;

            if (name != null && name.equals(tag))   retValue = 0;
            else {
                resultQuery += token;
                resultQuery += "*";
            }
        }

        this.query = resultQuery;

        return retValue;
    }


    //********************************************************//
    //** Method Name    : find
    //** Method Type    : Public Method
    //** Arguments      : Tag(String)
    //** Return Value   : value what be matched with tag. if it could not find, it returning null.
    //** Return Type    : String
    //** Description    : It return the first value what be matched with this tag. if it could not find, it returning null.
    //********************************************************//

    public String find(String tag) {
        return search(tag, 0);
    }


    //********************************************************//
    //** Method Name    : find
    //** Method Type    : Public Method
    //** Arguments      : Tag(String)
    //** Arguments      : Index(int)
    //** Return Value   : value what be matched with tag. if it could not find, it returning null.
    //** Return Type    : String
    //** Description    : It return the "index"th value what be matched with this tag. if it could not find, it returning null.
    //********************************************************//

    public String find(String tag, int index) {
        return search(tag, index);
    }


    //********************************************************//
    //** Method Name    : search
    //** Method Type    : Public Method
    //** Arguments      : Tag(String)
    //** Return Value   : value what be matched with Tag. if it could not find, it returning null.
    //** Return Type    : String
    //** Description    : It return the first value what be matched with this tag. if it could not find, it returning null.
    //********************************************************//

    public String search(String tag) {
        return search(tag, 0);
    }
    //********************************************************//
    //** Method Name    : search2
    //** Method Type    : Public Method
    //** Arguments      : Tag(String)
    //** Arguments      : Index(int)
    //** Return Value   : raw (not decoded) value of the field at the given position. if it does not start with Tag, it returning "".
    //** Return Type    : String
    //** Description    : It return the raw value of the "index"th field when that field starts with this tag.
    //********************************************************//

    public String search2(String tag, int index) {
        // Unlike search, the index counts every field, not only the matching ones. The tag is
        // compared unencoded and as a prefix, so "ab" also matches a field named "abc". For
        // "a-1*b-2*", search2("b",1) gives "2" and search2("b",0) gives "". It also gives "" when
        // there is no such field or the value is empty.
        StringTokenizer st = new StringTokenizer(this.query, "*");
        int count = 0;
        String value = "";
        String result = "";
        int internalIdx = -1;

        while (st.hasMoreElements()) {
            value = st.nextToken();

            if (value.startsWith(tag) && count == index) {
                // A field without "-" gives an index of 0, so the whole field is returned.
                internalIdx = (value.indexOf("-") + 1);

                if( internalIdx >= value.length() )         result = "";
                else                                        result = value.substring( internalIdx);
                break;
            }
            count++;
        }
        return result;
    }

    //********************************************************//
    //** Method Name    : search
    //** Method Type    : Public Method
    //** Arguments      : Tag(String)
    //** Arguments      : Index(int)
    //** Return Value   : value what be matched with Tag. if it could not find, it returning null.
    //** Return Type    : String
    //** Description    : It return the "index"th value what be matched with this tag. if it could not found, it returning null.
    //********************************************************//

    public String search(String tag, int index) {
        // The index counts only fields whose name matches. For "a-1*b-2*a-3*", search("a",1) gives
        // "3". Returns null when there is no such match and "" when the matched field has no
        // value.
        if (this.query == null) return null;

        String token;
        String name;
        String value;
        StringTokenizer st = new StringTokenizer(this.query, "*");
        int count = 0;

        tag = encode(tag);

        while (st.hasMoreTokens()) {
            token = st.nextToken();
            StringTokenizer internal = new StringTokenizer(token, "-");
            if (internal.hasMoreTokens())   name = internal.nextToken();
            else                            name = null;

            if (internal.hasMoreTokens())   value = internal.nextToken();
            else                            value = null;

            if (name != null && name.equals(tag)) {
                if (count == index) {
                    if (value == null) return "";
                    else return decode(value);
                }
                count++;
            }
        }

        return null;
    }


    //********************************************************//
    //** Method Name    : getIndex
    //** Method Type    : Public Method
    //** Arguments      : sTag(String)
    //** Arguments      : sValue(String)
    //** Return Value   : if it could not find, it returning -1. other it returning value index.
    //** Return Type    : int
    //** Description    : getting Name=sTag, Value=sValue index
    //********************************************************//
    public int getIndex(String sTag, String sValue) {
        // The result is the position among fields with this name, not among all fields. For
        // "a-1*b-2*a-3*", getIndex("a","3") gives 1.
        StringTokenizer st = new StringTokenizer(this.query, "*");
        int count = 0;

        sTag = encode(sTag);

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            StringTokenizer internal = new StringTokenizer(token, "-");

            String name = null;
            String value = null;

            if (internal.hasMoreTokens()) name = internal.nextToken();
            if (internal.hasMoreTokens()) value = internal.nextToken();

            if (name != null && name.equals(sTag)) {
                if (value != null && value.equals(encode(sValue))) return count;
                count++;
            }
        }
        return -1;
    }

    //********************************************************//
    //** Method Name    : getQuery
    //** Method Type    : Public Method
    //** Arguments      : None
    //** Return Value   : URL encoded query string.
    //** Return Type    : String
    //** Description    : It return URL encoded query string what be applied changing.
    //********************************************************//

    public String getQuery() {
        return this.query;
    }


    //********************************************************//
    //** Method Name    : setQuery
    //** Method Type    : Public Method
    //** Arguments      : query(String), URL encoded data.
    //** Return Value   : None
    //** Return Type    : Not returned a value
    //** Description    : Set Query string. if it is invalid format, it reset empty string.
    //********************************************************//

    public void setQuery(String query) {
        // Accepts the query only if scanning from the start keeps finding a "-" followed later by
        // a "*" until the end. So it must be empty or end in "*". "a-1" and "a-1*b" reset the
        // parser to empty. Names are not checked, so "a*b-1*" passes.
        int next_index;

        if (query == null) {
            resetQuery();
            return;
        }

        for (int i = 0; i < query.length(); ) {
            next_index = query.indexOf("-", i);
            if (next_index < 0) {
                resetQuery();
                return;
            }
            i = next_index + 1;
            next_index = query.indexOf("*", i);
            if (next_index < 0) {
                resetQuery();
                return;
            }
            i = next_index + 1;
        }

        this.query = query;
    }


    //********************************************************//
    //** Method Name    : resetQuery
    //** Method Type    : Public Method
    //** Arguments      : None
    //** Return Value   : Return 0
    //** Return Type    : int
    //** Description    : Reset query.
    //********************************************************//

    public int resetQuery() {
        this.query = "";
        return 0;
    }


    //********************************************************//
    //** Method Name    : encode
    //** Method Type    : Protected Method
    //** Arguments      : sFrom(String)
    //** Return Value   : URL encoded string.
    //** Return Type    : String
    //** Description    : It return URL encoded string.
    //********************************************************//

    protected static String encode(String sFrom) {
        // "%" must be escaped before the others. Otherwise the "%" in "%2A" and "%2D" would be
        // escaped again.
        if (sFrom != null) {
            sFrom = replaceString(sFrom, "%", "%25");
            sFrom = replaceString(sFrom, "*", "%2A");
            sFrom = replaceString(sFrom, "-", "%2D");

            return sFrom;
        }
        return null;
    }


    //********************************************************//
    //** Method Name    : decode
    //** Method Type    : Protected Method
    //** Arguments      : sFrom(String)
    //** Return Value   : URL decoded string.
    //** Return Type    : String
    //** Description    : It return URL decoded string.
    //********************************************************//

    protected static String decode(String sFrom) {
        if (sFrom != null) {
            // "%25" is undone last. An original "%2A" is stored as "%252A", and this order turns
            // it back into "%2A" rather than "*".
            sFrom = replaceString(sFrom, "%2A", "*");
            sFrom = replaceString(sFrom, "%2D", "-");
            sFrom = replaceString(sFrom, "%25", "%");

            return sFrom;
        }
        return null;
    }


    //********************************************************//
    //** Method Name    : replaceString
    //** Method Type    : Protected Method
    //** Arguments      : sSource(String)
    //** Arguments      : sFrom  (String)
    //** Arguments      : sTo  (String)
    //** Return Value   : Replaced string.
    //** Return Type    : String
    //** Description    : replacing the string what be matched the argument "sFrom", with new string what have the argument "sTo".
    //********************************************************//

    protected static String replaceString(String sSource, String sFrom, String sTo) {
        // Returns null for a null source or an empty sFrom, and a null sTo deletes the matches.
        // Replaced text is not scanned again, so replacing "%" with "%25" ends.
        if (sSource == null || sFrom == null || sFrom.equals(""))
            return null;

        int from = 0;
        int to = 0;
        StringBuffer sbResult = new StringBuffer();

        while ((to = sSource.indexOf(sFrom, from)) >= 0) {
            sbResult.append(sSource.substring(from, to));
            if (sTo != null) sbResult.append(sTo);
            from = to + sFrom.length();
        }

        sbResult.append(sSource.substring(from));

        return sbResult.toString();
    }


    //********************************************************//
    //** Method Name    : getHashtable
    //** Method Type    : Public Method
    //** Arguments      : nvds(String), URL encoded string.
    //** Return Value   : Hashtable what be placed Name,Value.
    //** Return Type    : Hashtable
    //** Description    : It return Hashtable instance what be placed Name,Value.
    //********************************************************//

    public static Hashtable getHashtable(String nvds) {
        // Skips fields without a value and fields named "UID" (compared before decoding). A later
        // duplicate name overwrites an earlier one. Null input gives an empty table.
        Hashtable table = new Hashtable();
        String data = nvds;

        if (data == null) return table;

        StringTokenizer st = new StringTokenizer(data, "*");

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            StringTokenizer internal = new StringTokenizer(token, "-");

            String name = null;
            String value = null;

            if (internal.hasMoreTokens()) name = internal.nextToken();
            if (internal.hasMoreTokens()) value = internal.nextToken();

            if (name != null && value != null && !name.equals("UID")) {
                table.put(decode(name), decode(value));
            }
        }
        return table;
    }


    //********************************************************//
    //** Method Name    : putHashtable
    //** Method Type    : Public Method
    //** Arguments      : table(Hashtable), be placed Name,Value.
    //** Return Value   : query string built from the table.
    //** Return Type    : String
    //** Description    : Build a query string from the Hashtable what be included Name,Value.
    //********************************************************//

    public static String putHashtable(Hashtable table) {
        // Names are trimmed but values are not. Field order follows the Hashtable's enumeration,
        // not insertion order.
        SsoParser parser = new SsoParser();

        Enumeration keys;
        Enumeration values;

        keys = table.keys();
        values = table.elements();

        while (keys.hasMoreElements() && values.hasMoreElements()) {
            Object key = keys.nextElement();
            Object value = values.nextElement();

            String name = key.toString().trim();

            parser.add(name, value.toString());
        }

        return parser.getQuery();
    }

    //버전 체크
    public String getVersion() {
        return version;
    }
}
