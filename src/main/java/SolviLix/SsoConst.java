/*
 * Defines the shared vocabulary of the SSO client API as compile-time constants: negative result
 * codes grouped by operation, length limits, numeric encoding and algorithm selectors, protocol
 * tag names and command names. Each error family gets its codes by subtracting from a base, so the
 * block a code sits in (for example -400 to -499 for tokens) shows which operation produced it.
 * returnToString turns any int result into an English message. It first sorts codes from -1000 to
 * -4999 by range, then matches the named constants exactly in a switch. isTokenReservedTag and
 * isUserdataReservedTag test a tag name against two overlapping subsets of the reserved tag
 * strings.
 */
package SolviLix;

/**
 * Constants of the SSO API: error codes, size limits, algorithm types,
 * tag names and command names.
 */

public class SsoConst 
{
	/**
	 * SSO Engine Version
	 */
	public static final String version = "5.0.02";
	
    // DEBUG Type Codes

    public static final int DEBUG_TRACE = 9;
    /**
     * Debug levels rise in value from fatal (1) through critical (2), error (4) and info (6) to
     * trace (9). The gaps at 3, 5, 7 and 8 carry no named level.
     */
    public static final int DEBUG_INFO = 6;
    public static final int DEBUG_ERROR = 4;
    public static final int DEBUG_CRITICAL = 2;
    public static final int DEBUG_FATAL = 1;

    // Error Codes
    public static final int E_SUCCESS                   				= 0;
    /**
     * The two positive result codes reuse the debug level numbers, so E_TRACE is 9 and E_INFO is
     * 6. returnToString reports them as "Trace" and "Info". Every failure code in this class is
     * negative, and E_SUCCESS alone is zero.
     */
    public static final int E_TRACE                    					= DEBUG_TRACE;
    public static final int E_INFO                    					= DEBUG_INFO;

    /* Start -100 (0xffffff9c=-100) */


    /** API Errors **/
    private static final int E_API					= -100;
    
    /** Socket Errors **/
    private static final int E_SOCKET				= E_API - 0;
    /**
     * Socket codes start at E_SOCKET, which equals E_API (-100), and step down by one.
     * E_SOCK_HOSTNAME_NULL is -100 and E_SOCK_EXCEPTION is -100 - 15 = -115, so -116 to -119 carry
     * no name before the C-only block at -120.
     */
    public static final int E_SOCK_HOSTNAME_NULL        = E_SOCKET - 0;
    public static final int E_SOCK_SENDSTRING_NULL      = E_SOCKET - 1;
    public static final int E_SOCK_PORTNUM_OUTOFBOUND   = E_SOCKET - 2;
    public static final int E_SOCK_INIT_FAILED          = E_SOCKET - 3;
    public static final int E_SOCK_OPTION_FAILED        = E_SOCKET - 4;
    /**
     * E_SOCK_CONNECTION_FAILED (-105) has no case in returnToString. Nor do E_SOCK_OPTION_FAILED
     * (-104), E_SOCK_STANDBY_FAILED (-107), E_SOCK_WRITE_FAILED (-108) or E_SOCK_READ_FAILED
     * (-110). All of them get the default message.
     */
    public static final int E_SOCK_CONNECTION_FAILED    = E_SOCKET - 5;
    public static final int E_SOCK_HANDSHAKE_FAILED     = E_SOCKET - 6;
    public static final int E_SOCK_STANDBY_FAILED       = E_SOCKET - 7;
    public static final int E_SOCK_WRITE_FAILED         = E_SOCKET - 8;
    public static final int E_SOCK_RESPONSE_INVALID     = E_SOCKET - 9;
    public static final int E_SOCK_READ_FAILED          = E_SOCKET - 10;
    /**
     * Worked value: E_SOCK_READ_TIMEOUT = E_SOCKET - 11 = -100 - 11 = -111. It lies above -1000,
     * misses every range test in returnToString, and its switch maps it to "Socket read time out".
     */
    public static final int E_SOCK_READ_TIMEOUT         = E_SOCKET - 11;
    public static final int E_SOCK_CLOSE_FAILED         = E_SOCKET - 12;
    public static final int E_SOCK_UNKNOWN_HOST         = E_SOCKET - 13;
    public static final int E_SOCK_IOEXCEPTION          = E_SOCKET - 14;
    public static final int E_SOCK_EXCEPTION            = E_SOCKET - 15;
    
    /** Java, C Only API Errors **/
    private static final int E_API_C_ONLY 				= -120;
    /**
     * The C-only block takes -120 and -121. Neither value has a case in returnToString, so both
     * read as the default unknown-error text.
     */
    public static final int E_API_OUTOFMEMORY      		= E_API_C_ONLY - 0;
    public static final int E_API_QUERY_ADD_FAILED      = E_API_C_ONLY - 1;

    /* Start -200 (0xffffff38=-200) */

    /** Basic Errors **/
    private static final int E_BASIC					= -200;
    

    /** Log Errors **/
    public static final int E_LOG                       = E_BASIC - 20;
    /**
     * Log codes run from E_LOG = E_BASIC - 20 = -220 down to -229. E_LOG_CONTEXT_NULL shares -220
     * with the group base E_LOG, and no named code uses -200 to -219.
     */
    public static final int E_LOG_CONTEXT_NULL          = E_LOG - 0;
    public static final int E_LOG_LOGID_NULL            = E_LOG - 1;
    public static final int E_LOG_LOGID_INVALID         = E_LOG - 2;
    public static final int E_LOG_LOGMSG_NULL           = E_LOG - 3;
    public static final int E_LOG_LOGMSG_INVALID        = E_LOG - 4;
    public static final int E_LOG_RESULT_NOT_FOUND      = E_LOG - 5;
    public static final int E_LOG_RESULT_INVALID        = E_LOG - 6;
    public static final int E_LOG_REQUEST_FAILED        = E_LOG - 7;
    /**
     * E_LOG_MALLOC_FAILED (-228) and E_LOG_QUERY_ADD_FAILED (-229), like E_LOG_CONTEXT_NULL, have
     * no case in returnToString and so get the default message.
     */
    public static final int E_LOG_MALLOC_FAILED         = E_LOG - 8;
    public static final int E_LOG_QUERY_ADD_FAILED      = E_LOG - 9;

    /** PutValue Errors **/
    public static final int E_PUTVALUE                      = E_BASIC - 30;
    /**
     * PutValue codes span -230 to -241, and the first of them equals the group base.
     * E_PUTVALUE_TAGNAME_RESERVED is -230 - 4 = -234, which returnToString renders as "Reserved
     * tag name".
     */
    public static final int E_PUTVALUE_CONTEXT_NULL         = E_PUTVALUE - 0;
    public static final int E_PUTVALUE_TAGNAME_NULL         = E_PUTVALUE - 1;
    public static final int E_PUTVALUE_TAGNAME_EMPTY        = E_PUTVALUE - 2;
    public static final int E_PUTVALUE_TAGNAME_TOO_LONG     = E_PUTVALUE - 3;
    public static final int E_PUTVALUE_TAGNAME_RESERVED     = E_PUTVALUE - 4;
    public static final int E_PUTVALUE_TAGVALUE_NULL        = E_PUTVALUE - 5;
    public static final int E_PUTVALUE_TAGVALUE_EMPTY       = E_PUTVALUE - 6;
    public static final int E_PUTVALUE_TAGVALUE_TOO_LONG    = E_PUTVALUE - 7;
    public static final int E_PUTVALUE_INSERT_FAILED        = E_PUTVALUE - 8;
    public static final int E_PUTVALUE_BUFFER_OVERFLOW      = E_PUTVALUE - 9;
    public static final int E_PUTVALUE_MALLOC_FAILED        = E_PUTVALUE - 10;
    public static final int E_PUTVALUE_QUERY_ADD_FAILED     = E_PUTVALUE - 11;

    /** GetValue Errors **/
    public static final int E_GETVALUE                      = E_BASIC - 50;
    /**
     * GetValue codes span -250 to -257, and the first equals the group base.
     * E_GETVALUE_TAGVALUE_INVALID (-255), E_GETVALUE_MALLOC_FAILED (-256) and
     * E_GETVALUE_TOKEN_NOT_VERIFY (-257) have no case in returnToString.
     */
    public static final int E_GETVALUE_TAGNAME_NULL         = E_GETVALUE - 0;
    public static final int E_GETVALUE_TAGNAME_EMPTY        = E_GETVALUE - 1;
    public static final int E_GETVALUE_TAGNAME_NOT_FOUND    = E_GETVALUE - 2;
    public static final int E_GETVALUE_INDEX_OUTOFBOUND     = E_GETVALUE - 3;
    public static final int E_GETVALUE_TARGET_NULL          = E_GETVALUE - 4;
    public static final int E_GETVALUE_TAGVALUE_INVALID     = E_GETVALUE - 5;
    public static final int E_GETVALUE_MALLOC_FAILED        = E_GETVALUE - 6;
    public static final int E_GETVALUE_TOKEN_NOT_VERIFY     = E_GETVALUE - 7;

    /** ResetAllValues Errors **/
    public static final int E_RESETALLVALUES                = E_BASIC - 60;
    /**
     * ResetAllValues has a single code, -260, equal to its group base. returnToString does not
     * list it.
     */
    public static final int E_RESETAV_CONTEXT_NULL          = E_RESETALLVALUES - 0;

    /** GetLastError Errors **/
    public static final int E_GETLASTERROR                  = E_BASIC - 70;
    /**
     * GetLastError likewise has one code, -270, equal to its base and absent from returnToString.
     */
    public static final int E_GETLASTERROR_CONTEXT_NULL     = E_GETLASTERROR - 0;


    /** AuditLog Errors **/
    public static final int E_AUDIT_LOG                  		= E_BASIC - 80;
    /**
     * Audit-log codes begin at E_AUDIT_LOG - 1, so they run from -281 to -288, and -280 names only
     * the group base. None of them has a case in returnToString.
     */
    public static final int E_AUDIT_LOG_TOKEN_INVALID          	= E_AUDIT_LOG - 1;
    public static final int E_AUDIT_LOG_IPADDR_INVALID   		= E_AUDIT_LOG - 2;
    public static final int E_AUDIT_LOG_IPADDR_TOO_LONG         = E_AUDIT_LOG - 3;
    public static final int E_AUDIT_LOG_LOGID_INVALID     	    = E_AUDIT_LOG - 4;
    public static final int E_AUDIT_LOG_LOGMSG_INVALID         	= E_AUDIT_LOG - 5;
    public static final int E_AUDIT_LOG_RESULT_NOT_FOUND      	= E_AUDIT_LOG - 6;
    public static final int E_AUDIT_LOG_RESULT_INVALID     	    = E_AUDIT_LOG - 7;
    public static final int E_AUDIT_LOG_REQUEST_FAILED      	= E_AUDIT_LOG - 8;

    /* Start -300 (0xfffffed4=-300) */

    /** Cryptographic Service Errors **/
    private static final int E_CRYPT					= -300;
    

    /** Encryption Errors **/
    public static final int E_ENC                       = E_CRYPT - 0;
    /**
     * Encryption codes sit at E_CRYPT - 0, that is -300 to -307, and E_ENC_DATA_NULL equals E_ENC.
     * The -300 block gives each crypto operation ten slots: encryption -300, decryption -310,
     * hashing -320, random -330, extended random -340 and MAC -350.
     */
    public static final int E_ENC_DATA_NULL             = E_ENC - 0;
    public static final int E_ENC_PASSWORD_NULL         = E_ENC - 1;
    public static final int E_ENC_RESULT_NOT_FOUND     	= E_ENC - 2;
    public static final int E_ENC_RESULT_INVALID     	= E_ENC - 3;
    public static final int E_ENC_RESULTMSG_NOT_FOUND   = E_ENC - 4;
    public static final int E_ENC_REQUEST_FAILED      	= E_ENC - 5;
    public static final int E_ENC_MALLOC_FAILED     	= E_ENC - 6;
    public static final int E_ENC_QUERY_ADD_FAILED      = E_ENC - 7;

    /** Decryption Errors **/
    public static final int E_DEC                       = E_CRYPT - 10;
    /**
     * Decryption codes mirror the encryption list slot for slot, shifted by ten. For example,
     * E_DEC_RESULTMSG_NOT_FOUND is -310 - 4 = -314, matching E_ENC_RESULTMSG_NOT_FOUND at -304.
     */
    public static final int E_DEC_DATA_NULL          	= E_DEC - 0;
    public static final int E_DEC_PASSWORD_NULL        	= E_DEC - 1;
    public static final int E_DEC_RESULT_NOT_FOUND     	= E_DEC - 2;
    public static final int E_DEC_RESULT_INVALID     	= E_DEC - 3;
    public static final int E_DEC_RESULTMSG_NOT_FOUND   = E_DEC - 4;
    public static final int E_DEC_REQUEST_FAILED      	= E_DEC - 5;
    public static final int E_DEC_MALLOC_FAILED     	= E_DEC - 6;
    public static final int E_DEC_QUERY_ADD_FAILED      = E_DEC - 7;

    /** Hashing Errors **/
    public static final int E_HASH                       = E_CRYPT - 20;
    /**
     * Hashing has no password code, so its list is one shorter and runs -320 to -326. As a result
     * E_HASH_RESULT_NOT_FOUND is -321, not -322 as in the cipher groups.
     */
    public static final int E_HASH_DATA_NULL          	= E_HASH - 0;
    public static final int E_HASH_RESULT_NOT_FOUND    	= E_HASH - 1;
    public static final int E_HASH_RESULT_INVALID     	= E_HASH - 2;
    public static final int E_HASH_RESULTMSG_NOT_FOUND  = E_HASH - 3;
    public static final int E_HASH_REQUEST_FAILED      	= E_HASH - 4;
    public static final int E_HASH_MALLOC_FAILED     	= E_HASH - 5;
    public static final int E_HASH_QUERY_ADD_FAILED     = E_HASH - 6;

    /** Random Number Errors **/
    public static final int E_RAND                       	= E_CRYPT - 30;
    /**
     * Random-number codes run -330 to -337. E_RAND_CONTEXT_NULL (-330) has no case in
     * returnToString, but E_RAND_RESULTMSG_INVALID_VALUE (-334) does.
     */
    public static final int E_RAND_CONTEXT_NULL          	= E_RAND - 0;
    public static final int E_RAND_RESULT_NOT_FOUND     	= E_RAND - 1;
    public static final int E_RAND_RESULT_INVALID     		= E_RAND - 2;
    public static final int E_RAND_RESULTMSG_NOT_FOUND    	= E_RAND - 3;
    public static final int E_RAND_RESULTMSG_INVALID_VALUE  = E_RAND - 4;
    public static final int E_RAND_REQUEST_FAILED      		= E_RAND - 5;
    public static final int E_RAND_MALLOC_FAILED     		= E_RAND - 6;
    public static final int E_RAND_QUERY_ADD_FAILED    		= E_RAND - 7;

    /** Extended Random Number Errors **/
    public static final int E_RANDEX                       		= E_CRYPT - 40;
    /**
     * Extended random codes run -340 to -346. Their first code is a size bound check rather than a
     * context check.
     */
    public static final int E_RANDEX_SIZE_OUTOFBOUND           	= E_RANDEX - 0;
    public static final int E_RANDEX_RESULT_NOT_FOUND     		= E_RANDEX - 1;
    public static final int E_RANDEX_RESULT_INVALID     		= E_RANDEX - 2;
    public static final int E_RANDEX_RESULTMSG_NOT_FOUND    	= E_RANDEX - 3;
    public static final int E_RANDEX_REQUEST_FAILED      		= E_RANDEX - 4;
    public static final int E_RANDEX_MALLOC_FAILED     		    = E_RANDEX - 5;
    public static final int E_RANDEX_QUERY_ADD_FAILED     		= E_RANDEX - 6;

    /** Message Authentication Code Errors **/
    public static final int E_MAC                                 = E_CRYPT - 50;
    /**
     * MAC has a single code, -350, which returnToString reports as "It is not implemented".
     */
    public static final int E_MAC_NOT_IMPLEMENTED                 = E_MAC - 0;

    /* Start -400 (0xfffffe70=-400) */

    /** Token Service Errors **/
    private static final int E_TOKEN					= -400;
    

    /** MakeSimpleToken Errors **/
    public static final int E_MAKESIMPLETOKEN                  	= E_TOKEN - 0;
    /**
     * MakeSimpleToken codes run from -400 to -413, with E_MSTOKEN_CONTEXT_NULL equal to the group
     * base. The other token groups follow at steps of 20: -420, -440 and -460.
     */
    public static final int E_MSTOKEN_CONTEXT_NULL              = E_MAKESIMPLETOKEN - 0;
    public static final int E_MSTOKEN_USERID_NULL          		= E_MAKESIMPLETOKEN - 1;
    public static final int E_MSTOKEN_TARGET_NULL          		= E_MAKESIMPLETOKEN - 2;
    public static final int E_MSTOKEN_VER_INVALID    			= E_MAKESIMPLETOKEN - 3;
    public static final int E_MSTOKEN_TARGET_TOO_LONG      		= E_MAKESIMPLETOKEN - 4;
    public static final int E_MSTOKEN_IPADDR_TOO_LONG      		= E_MAKESIMPLETOKEN - 5;
    public static final int E_MSTOKEN_TOKEN_ALREADY_EXIST   	= E_MAKESIMPLETOKEN - 6;
    public static final int E_MSTOKEN_NO_APIKEY     	    	= E_MAKESIMPLETOKEN - 7;
    public static final int E_MSTOKEN_RESULT_NOT_FOUND     		= E_MAKESIMPLETOKEN - 8;
    public static final int E_MSTOKEN_RESULT_INVALID     		= E_MAKESIMPLETOKEN - 9;
    public static final int E_MSTOKEN_RESULT_TOKEN_NOT_FOUND    = E_MAKESIMPLETOKEN - 10;
    public static final int E_MSTOKEN_REQUEST_FAILED     		= E_MAKESIMPLETOKEN - 11;
    public static final int E_MSTOKEN_MALLOC_FAILED     	    = E_MAKESIMPLETOKEN - 12;
    public static final int E_MSTOKEN_QUERY_ADD_FAILED  		= E_MAKESIMPLETOKEN - 13;

    /** MakeToken Errors **/
    public static final int E_MAKETOKEN                  		= E_TOKEN - 20;
    /**
     * MakeToken codes span -420 to -433, ending with E_MTOKEN_SEC_ID_NULL at -433. No name uses
     * -434 to -439 before VerifyToken at -440.
     */
    public static final int E_MTOKEN_CONTEXT_NULL               = E_MAKETOKEN - 0;
    public static final int E_MTOKEN_SESSIONTOKEN_NULL          = E_MAKETOKEN - 1;
    public static final int E_MTOKEN_TARGET_NULL          	    = E_MAKETOKEN - 2;
    public static final int E_MTOKEN_VER_INVALID    			= E_MAKETOKEN - 3;
    public static final int E_MTOKEN_TARGET_TOO_LONG      		= E_MAKETOKEN - 4;
    public static final int E_MTOKEN_IPADDR_TOO_LONG      		= E_MAKETOKEN - 5;
    public static final int E_MTOKEN_TOKEN_ALREADY_EXIST   		= E_MAKETOKEN - 6;
    public static final int E_MTOKEN_RESULT_NOT_FOUND     		= E_MAKETOKEN - 7;
    public static final int E_MTOKEN_RESULT_INVALID     		= E_MAKETOKEN - 8;
    public static final int E_MTOKEN_RESULT_TOKEN_NOT_FOUND     = E_MAKETOKEN - 9;
    public static final int E_MTOKEN_REQUEST_FAILED     		= E_MAKETOKEN - 10;
    public static final int E_MTOKEN_MALLOC_FAILED     	    	= E_MAKETOKEN - 11;
    public static final int E_MTOKEN_QUERY_ADD_FAILED  			= E_MAKETOKEN - 12;
    public static final int E_MTOKEN_SEC_ID_NULL		        = E_MAKETOKEN - 13;

    /** VerifyToken Errors **/
    public static final int E_VERIFYTOKEN                  		= E_TOKEN - 40;
    /**
     * VerifyToken codes span -440 to -453. The three security-ID codes at -451, -452 and -453 each
     * have their own message in returnToString.
     */
    public static final int E_VTOKEN_CONTEXT_NULL               = E_VERIFYTOKEN - 0;
    public static final int E_VTOKEN_TOKEN_NULL          		= E_VERIFYTOKEN - 1;
    public static final int E_VTOKEN_TOKEN_EMPTY          		= E_VERIFYTOKEN - 2;
    public static final int E_VTOKEN_TOKEN_TOO_LONG      		= E_VERIFYTOKEN - 3;
    public static final int E_VTOKEN_RESULT_NOT_FOUND     		= E_VERIFYTOKEN - 4;
    public static final int E_VTOKEN_RESULT_INVALID     		= E_VERIFYTOKEN - 5;
    public static final int E_VTOKEN_RESULT_USERDATA_NULL       = E_VERIFYTOKEN - 6;
    public static final int E_VTOKEN_RESULT_CLT_NULL     		= E_VERIFYTOKEN - 7;
    public static final int E_VTOKEN_REQUEST_FAILED     		= E_VERIFYTOKEN - 8;
    public static final int E_VTOKEN_MALLOC_FAILED     	    	= E_VERIFYTOKEN - 9;
    public static final int E_VTOKEN_QUERY_ADD_FAILED  			= E_VERIFYTOKEN - 10;
    public static final int E_VTOKEN_SEC_ID_NULL		        = E_VERIFYTOKEN - 11;
    public static final int E_VTOKEN_TOKEN_SEC_ID_NULL		    = E_VERIFYTOKEN - 12;
    public static final int E_VTOKEN_SEC_ID_INVALID	            = E_VERIFYTOKEN - 13;
    
    /** GetToken Errors **/
    public static final int E_GETTOKEN                  		= E_TOKEN - 60;
    /**
     * GetToken has two codes, -460 and -461, and neither is matched by the switch in
     * returnToString.
     */
    public static final int E_GETTOKEN_CONTEXT_NULL             = E_GETTOKEN - 0;
    public static final int E_GETTOKEN_TOKEN_NOT_CREATED        = E_GETTOKEN - 1;

    /* Start -500 (0xfffffe0c=-500) */

    /** User Sign-up Errors **/
    private static final int E_US					= -500;
    

    /** RegUS Errors **/
    public static final int E_REGUS                       		= E_US - 0;
    /**
     * Sign-up codes start a new hundred at -500. RegUS takes -500 to -511, ending with
     * E_REGUS_SEC_ID_NULL at -511.
     */
    public static final int E_REGUS_CONTEXT_NULL                = E_REGUS - 0;
    public static final int E_REGUS_USERID_NULL          		= E_REGUS - 1;
    public static final int E_REGUS_USERID_TOO_LONG          	= E_REGUS - 2;
    public static final int E_REGUS_IPADDR_TOO_LONG    			= E_REGUS - 3;
    public static final int E_REGUS_NO_APIKEY      	    	    = E_REGUS - 4;
    public static final int E_REGUS_RESULT_NOT_FOUND      		= E_REGUS - 5;
    public static final int E_REGUS_RESULT_INVALID     			= E_REGUS - 6;
    public static final int E_REGUS_RESULT_TOKEN_NOT_FOUND     	= E_REGUS - 7;
    public static final int E_REGUS_REQUEST_FAILED     			= E_REGUS - 8;
    public static final int E_REGUS_MALLOC_FAILED    	    	= E_REGUS - 9;
    public static final int E_REGUS_QUERY_ADD_FAILED  			= E_REGUS - 10;
    public static final int E_REGUS_SEC_ID_NULL  			    = E_REGUS - 11;


    /** UnRegUS Errors **/
    public static final int E_UNREGUS                  			= E_US - 20;
    /**
     * UnRegUS codes run -520 to -528. Unlike RegUS, this list has no API-key code.
     */
    public static final int E_UNREGUS_CONTEXT_NULL              = E_UNREGUS - 0;
    public static final int E_UNREGUS_TOKEN_NULL          		= E_UNREGUS - 1;
    public static final int E_UNREGUS_TOKEN_TOO_LONG          	= E_UNREGUS - 2;
    public static final int E_UNREGUS_IPADDR_TOO_LONG    	    = E_UNREGUS - 3;
    public static final int E_UNREGUS_RESULT_NOT_FOUND      	= E_UNREGUS - 4;
    public static final int E_UNREGUS_RESULT_INVALID     		= E_UNREGUS - 5;
    public static final int E_UNREGUS_REQUEST_FAILED     		= E_UNREGUS - 6;
    public static final int E_UNREGUS_MALLOC_FAILED    	    	= E_UNREGUS - 7;
    public static final int E_UNREGUS_QUERY_ADD_FAILED  		= E_UNREGUS - 8;


    /** GetSessionTime Errors **/
    public static final int E_GETSESSIONTIME               		= E_US - 30;
    /**
     * GetSessionTime codes run -530 to -539. E_GETSESSIONTIME_SESSION_TIMEOUT is -530 - 9 = -539
     * and reads "Session Time out".
     */
    public static final int E_GETSESSIONTIME_TOKEN_NULL         = E_GETSESSIONTIME - 0;
    public static final int E_GETSESSIONTIME_TOKEN_EMPTY      	= E_GETSESSIONTIME - 1;
    public static final int E_GETSESSIONTIME_TOKEN_TOO_LONG    	= E_GETSESSIONTIME - 2;
    public static final int E_GETSESSIONTIME_IPADDR_INVALID    	= E_GETSESSIONTIME - 3;
    public static final int E_GETSESSIONTIME_IPADDR_TOO_LONG    = E_GETSESSIONTIME - 4;
    public static final int E_GETSESSIONTIME_REQUEST_FAILED     = E_GETSESSIONTIME - 5;
    public static final int E_GETSESSIONTIME_RESULT_NOT_FOUND   = E_GETSESSIONTIME - 6;
    public static final int E_GETSESSIONTIME_RESULT_INVALID     = E_GETSESSIONTIME - 7;
    public static final int E_GETSESSIONTIME_RESULT_TOKEN_NOT_FOUND	= E_GETSESSIONTIME - 8;
    public static final int E_GETSESSIONTIME_SESSION_TIMEOUT    = E_GETSESSIONTIME - 9;

    
    /** GetUS Errors **/
    public static final int E_GETUS                       = E_US - 40;
    /**
     * GetUS has no context-null code, so E_GETUS_USERID_NULL equals the group base -540. The codes
     * run to -546.
     */
    public static final int E_GETUS_USERID_NULL                = E_GETUS - 0;
    public static final int E_GETUS_USERID_TOO_LONG          	= E_GETUS - 1;
    public static final int E_GETUS_NO_APIKEY    			    = E_GETUS - 2;
    public static final int E_GETUS_RESULT_NOT_FOUND      		= E_GETUS - 3;
    public static final int E_GETUS_RESULT_INVALID     			= E_GETUS - 4;
    public static final int E_GETUS_RESULT_TOKEN_NOT_FOUND     	= E_GETUS - 5;
    public static final int E_GETUS_REQUEST_FAILED     			= E_GETUS - 6;


    /* Start -600 (0xfffffda8=-600) */

    /** User Management Errors **/
    private static final int E_UM				    = -600;
    

    /** UserAdd Errors **/
    public static final int E_USERADD                  		= E_UM - 0;
    /**
     * User management begins at -600, and UserAdd uses -600 to -610. Later groups step by 10 or 20
     * (-620, -630, -640, -660, -670, -680, -690) to fit their lists.
     */
    public static final int E_USERADD_CONTEXT_NULL              = E_USERADD - 0;
    public static final int E_USERADD_USERID_NULL          		= E_USERADD - 1;
    public static final int E_USERADD_NAME_NULL          		= E_USERADD - 2;
    public static final int E_USERADD_OUS_NULL          		= E_USERADD - 3;
    public static final int E_USERADD_USERID_TOO_LONG      		= E_USERADD - 4;
    public static final int E_USERADD_NO_APIKEY    		    	= E_USERADD - 5;
    public static final int E_USERADD_RESULT_NOT_FOUND     		= E_USERADD - 6;
    public static final int E_USERADD_RESULT_INVALID     		= E_USERADD - 7;
    public static final int E_USERADD_REQUEST_FAILED     		= E_USERADD - 8;
    public static final int E_USERADD_MALLOC_FAILED     		= E_USERADD - 9;
    public static final int E_USERADD_QUERY_ADD_FAILED     		= E_USERADD - 10;

    /** UserView Errors **/
    public static final int E_USERVIEW              			= E_UM - 20;
    /**
     * UserView codes run -620 to -629, with the context code equal to the base.
     */
    public static final int E_USERVIEW_CONTEXT_NULL             = E_USERVIEW - 0;
    public static final int E_USERVIEW_TOKEN_NULL          		= E_USERVIEW - 1;
    public static final int E_USERVIEW_TOKEN_INVLAID     		= E_USERVIEW - 2;
    public static final int E_USERVIEW_TOKEN_TOO_LONG    		= E_USERVIEW - 3;
    public static final int E_USERVIEW_IPADDR_TOO_LONG        	= E_USERVIEW - 4;
    public static final int E_USERVIEW_RESULT_NOT_FOUND      	= E_USERVIEW - 5;
    public static final int E_USERVIEW_RESULT_INVALID     		= E_USERVIEW - 6;
    public static final int E_USERVIEW_REQUEST_FAILED     		= E_USERVIEW - 7;
    public static final int E_USERVIEW_MALLOC_FAILED     		= E_USERVIEW - 8;
    public static final int E_USERVIEW_QUERY_ADD_FAILED  		= E_USERVIEW - 9;

    /** UserModify Errors **/
    public static final int E_USERMODIFY                     	= E_UM - 30;
    /**
     * UserModify codes run -630 to -638. This group has no IP-address code.
     */
    public static final int E_USERMODIFY_CONTEXT_NULL           = E_USERMODIFY - 0;
    public static final int E_USERMODIFY_TOKEN_NULL          	= E_USERMODIFY - 1;
    public static final int E_USERMODIFY_TOKEN_INVALID          = E_USERMODIFY - 2;
    public static final int E_USERMODIFY_TOKEN_TOO_LONG    		= E_USERMODIFY - 3;
    public static final int E_USERMODIFY_RESULT_NOT_FOUND      	= E_USERMODIFY - 4;
    public static final int E_USERMODIFY_RESULT_INVALID     	= E_USERMODIFY - 5;
    public static final int E_USERMODIFY_REQUEST_FAILED     	= E_USERMODIFY - 6;
    public static final int E_USERMODIFY_MALLOC_FAILED    		= E_USERMODIFY - 7;
    public static final int E_USERMODIFY_QUERY_ADD_FAILED 		= E_USERMODIFY - 8;

    /** UserModifyPwd Errors **/
    public static final int E_USERMODIFYPWD                    	= E_UM - 40;
    /**
     * UserModifyPwd needs twelve codes and fills -640 to -651. The next group starts at -660, so
     * -652 to -659 carry no name.
     */
    public static final int E_USERMPWD_CONTEXT_NULL             = E_USERMODIFYPWD - 0;
    public static final int E_USERMPWD_TOKEN_NULL          		= E_USERMODIFYPWD - 1;
    public static final int E_USERMPWD_TOKEN_INVALID         	= E_USERMODIFYPWD - 2;
    public static final int E_USERMPWD_TOKEN_TOO_LONG    		= E_USERMODIFYPWD - 3;
    public static final int E_USERMPWD_CURRENT_PWD_NULL        	= E_USERMODIFYPWD - 4;
    public static final int E_USERMPWD_NEW_PWD_NULL   			= E_USERMODIFYPWD - 5;
    public static final int E_USERMPWD_IPADDR_TOO_LONG     		= E_USERMODIFYPWD - 6;
    public static final int E_USERMPWD_RESULT_NOT_FOUND     	= E_USERMODIFYPWD - 7;
    public static final int E_USERMPWD_RESULT_INVALID     		= E_USERMODIFYPWD - 8;
    public static final int E_USERMPWD_REQUEST_FAILED     		= E_USERMODIFYPWD - 9;
    public static final int E_USERMPWD_MALLOC_FAILED    		= E_USERMODIFYPWD - 10;
    public static final int E_USERMPWD_QUERY_ADD_FAILED 		= E_USERMODIFYPWD - 11;

    /** UserDisable Errors **/
    public static final int E_USERDISABLE                      	= E_UM - 60;
    /**
     * UserDisable codes run -660 to -669, and its password code is -662.
     */
    public static final int E_USERDISABLE_CONTEXT_NULL          = E_USERDISABLE - 0;
    public static final int E_USERDISABLE_TOKEN_NULL          	= E_USERDISABLE - 1;
    public static final int E_USERDISABLE_PASSWORD_NULL         = E_USERDISABLE - 2;
    public static final int E_USERDISABLE_TOKEN_TOO_LONG    	= E_USERDISABLE - 3;
    public static final int E_USERDISABLE_IPADDR_TOO_LONG        = E_USERDISABLE - 4;
    public static final int E_USERDISABLE_RESULT_NOT_FOUND      = E_USERDISABLE - 5;
    public static final int E_USERDISABLE_RESULT_INVALID     	= E_USERDISABLE - 6;
    public static final int E_USERDISABLE_REQUEST_FAILED     	= E_USERDISABLE - 7;
    public static final int E_USERDISABLE_MALLOC_FAILED    		= E_USERDISABLE - 8;
    public static final int E_USERDISABLE_QUERY_ADD_FAILED 		= E_USERDISABLE - 9;


    /** UserSearch Errors **/
    public static final int E_USERSEARCH                    	= E_UM - 70;
    /**
     * UserSearch codes run -670 to -677.
     */
    public static final int E_USERSEARCH_CONTEXT_NULL           = E_USERSEARCH - 0;
    public static final int E_USERSEARCH_USERID_NULL          	= E_USERSEARCH - 1;
    public static final int E_USERSEARCH_USERID_TOO_LONG        = E_USERSEARCH - 2;
    public static final int E_USERSEARCH_RESULT_NOT_FOUND       = E_USERSEARCH - 3;
    public static final int E_USERSEARCH_RESULT_INVALID     	= E_USERSEARCH - 4;
    public static final int E_USERSEARCH_REQUEST_FAILED     	= E_USERSEARCH - 5;
    public static final int E_USERSEARCH_MALLOC_FAILED    		= E_USERSEARCH - 6;
    public static final int E_USERSEARCH_QUERY_ADD_FAILED 		= E_USERSEARCH - 7;

    /** UserLocked Errors **/
    public static final int E_USERLOCKED                    	= E_UM - 80;
    /**
     * UserLocked has no context code, so its user-ID check equals the base -680. The codes run to
     * -685.
     */
    public static final int E_USERLOCKED_USERID_NULL          	= E_USERLOCKED - 0;
    public static final int E_USERLOCKED_USERID_TOO_LONG        = E_USERLOCKED - 1;
    public static final int E_USERLOCKED_IPADDR_TOO_LONG        = E_USERLOCKED - 2;
    public static final int E_USERLOCKED_RESULT_NOT_FOUND       = E_USERLOCKED - 3;
    public static final int E_USERLOCKED_RESULT_INVALID     	= E_USERLOCKED - 4;
    public static final int E_USERLOCKED_REQUEST_FAILED     	= E_USERLOCKED - 5;

    /** UserPWDInit Errors **/
    public static final int E_USERPWDINIT                    	= E_UM - 90;
    /**
     * UserPWDInit codes run -690 to -695, ending just before the security block at -700.
     */
    public static final int E_USERPWDINIT_UID_NULL          	= E_USERPWDINIT - 0;
    public static final int E_USERPWDINIT_NEWPW_NULL          	= E_USERPWDINIT - 1;
    public static final int E_USERPWDINIT_IPADDR_TOO_LONG       = E_USERPWDINIT - 2;
    public static final int E_USERPWDINIT_TOKEN_NULL       		= E_USERPWDINIT - 3;
    public static final int E_USERPWDINIT_RESULT_INVALID     	= E_USERPWDINIT - 4;
    public static final int E_USERPWDINIT_REQUEST_FAILED     	= E_USERPWDINIT - 5;


    /* Start -700 (0xfffffd44=-700) */

    /** Security Enforcement Errors **/
    private static final int E_AUTH					= -700;
    

    /** AuthID Errors **/
    public static final int E_AUTHID                     		= E_AUTH - 0;
    /**
     * AuthID codes start at E_AUTH = -700. E_AUTHID_CONTEXT_NULL is therefore -700, and
     * E_AUTHID_QUERY_ADD_FAILED is -700 - 12 = -712.
     */
    public static final int E_AUTHID_CONTEXT_NULL               = E_AUTHID - 0;
    public static final int E_AUTHID_USERID_NULL          		= E_AUTHID - 1;
    public static final int E_AUTHID_USERID_INVALID          	= E_AUTHID - 2;
    public static final int E_AUTHID_USERID_TOO_LONG    		= E_AUTHID - 3;
    public static final int E_AUTHID_IPADDR_NULL        	    = E_AUTHID - 4;
    public static final int E_AUTHID_IPADDR_INVALID        	    = E_AUTHID - 5;
    public static final int E_AUTHID_IPADDR_TOO_LONG      		= E_AUTHID - 6;
    public static final int E_AUTHID_NO_APIKEY      			= E_AUTHID - 7;
    public static final int E_AUTHID_RESULT_NOT_FOUND      		= E_AUTHID - 8;
    public static final int E_AUTHID_RESULT_INVALID     		= E_AUTHID - 9;
    public static final int E_AUTHID_REQUEST_FAILED     		= E_AUTHID - 10;
    public static final int E_AUTHID_MALLOC_FAILED     		    = E_AUTHID - 11;
    public static final int E_AUTHID_QUERY_ADD_FAILED  			= E_AUTHID - 12;

    /**
     * Four more AuthID codes continue the same count at -713 to -716. Of these, only
     * E_AUTHID_USERPWD_TOO_LONG (-715) has a case in returnToString.
     */
    public static final int E_AUTHID_USERIDHASH_NULL            = E_AUTHID - 13;
    public static final int E_AUTHID_USERIDHASH_INVALID         = E_AUTHID - 14;
    public static final int E_AUTHID_USERPWD_TOO_LONG  			= E_AUTHID - 15;
    public static final int E_AUTHID_SEC_ID_NULL  			    = E_AUTHID - 16;

    /**
     * AuthDN Errors
     */
    public static final int E_AUTHDN                     		= E_AUTH - 20;
    /**
     * AuthDN codes run -720 to -731, with the context code equal to the base.
     */
    public static final int E_AUTHDN_CONTEXT_NULL               = E_AUTHDN - 0;
    public static final int E_AUTHDN_DN_NULL          			= E_AUTHDN - 1;
    public static final int E_AUTHDN_DN_INVALID     	 		= E_AUTHDN - 2;
    public static final int E_AUTHDN_IPADDR_NULL      	    	= E_AUTHDN - 3;
    public static final int E_AUTHDN_IPADDR_INVALID    	    	= E_AUTHDN - 4;
    public static final int E_AUTHDN_IPADDR_TOO_LONG      		= E_AUTHDN - 5;
    public static final int E_AUTHDN_NO_APIKEY    		    	= E_AUTHDN - 6;
    public static final int E_AUTHDN_RESULT_NOT_FOUND     		= E_AUTHDN - 7;
    public static final int E_AUTHDN_RESULT_INVALID     		= E_AUTHDN - 8;
    public static final int E_AUTHDN_REQUEST_FAILED     		= E_AUTHDN - 9;
    public static final int E_AUTHDN_MALLOC_FAILED    	    	= E_AUTHDN - 10;
    public static final int E_AUTHDN_QUERY_ADD_FAILED  			= E_AUTHDN - 11;

    /**
     * GetPermission Errors
     */
    public static final int E_GETPERMISSION                     = E_AUTH - 40;
    /**
     * GetPermission has no context code, so E_GETPERM_SRDN_NULL equals the base -740. The list
     * runs to -755.
     */
    public static final int E_GETPERM_SRDN_NULL     			= E_GETPERMISSION - 0;
    public static final int E_GETPERM_SRDN_INVALID     		    = E_GETPERMISSION - 1;
    public static final int E_GETPERM_TOKEN_INVALID     		= E_GETPERMISSION - 2;
    public static final int E_GETPERM_TOKEN_TOO_LONG            = E_GETPERMISSION - 3;
    public static final int E_GETPERM_IPADDR_INVALID            = E_GETPERMISSION - 4;
    public static final int E_GETPERM_IPADDR_TOO_LONG        	= E_GETPERMISSION - 5;
    public static final int E_GETPERM_RESULT_NOT_FOUND          = E_GETPERMISSION - 6;
    public static final int E_GETPERM_RESULT_INVALID            = E_GETPERMISSION - 7;
    public static final int E_GETPERM_REQUEST_FAILED            = E_GETPERMISSION - 8;
    public static final int E_GETPERM_MALLOC_FAILED    		    = E_GETPERMISSION - 9;
    public static final int E_GETPERM_QUERY_ADD_FAILED  		= E_GETPERMISSION - 10;
    /**
     * The organization-ID, role and token-null codes extend the permission list at -751 to -755.
     * Only the two organization-ID codes have messages in returnToString.
     */
    public static final int E_GETPERM_ORGID_NULL     			= E_GETPERMISSION - 11;
    public static final int E_GETPERM_ORGID_INVALID     		= E_GETPERMISSION - 12;
    public static final int E_GETPERM_WITH_ROLE_REQUEST_FAILED  = E_GETPERMISSION - 13;
    public static final int E_GETPERM_WITH_ROLE_RESULT_NOT_FOUND   = E_GETPERMISSION - 14;
    public static final int E_GETPERM_TOKEN_NULL     	       	= E_GETPERMISSION - 15;

    /**
     * ServiceList Errors
     */
    public static final int E_SERVICELIST                       = E_AUTH - 60;
    /**
     * ServiceList codes fill twenty slots, -760 to -779, directly above GetSchema at -780.
     */
    public static final int E_SRVLIST_SBASE_NULL     		    = E_SERVICELIST - 0;
    public static final int E_SRVLIST_SBASE_INVALID     		= E_SERVICELIST - 1;
    public static final int E_SRVLIST_SCOPE_NULL     			= E_SERVICELIST - 2;
    public static final int E_SRVLIST_SCOPE_EMPTY     			= E_SERVICELIST - 3;
    public static final int E_SRVLIST_SCOPE_INVALID     		= E_SERVICELIST - 4;
    public static final int E_SRVLIST_TOKEN_INVALID     		= E_SERVICELIST - 5;
    public static final int E_SRVLIST_TOKEN_TOO_LONG        	= E_SERVICELIST - 6;
    public static final int E_SRVLIST_TOKEN_NULL        		= E_SERVICELIST - 7;
    public static final int E_SRVLIST_IPADDR_INVALID        	= E_SERVICELIST - 8;
    public static final int E_SRVLIST_IPADDR_TOO_LONG        	= E_SERVICELIST - 9;
    public static final int E_SRVLIST_RESULT_NOT_FOUND     		= E_SERVICELIST - 10;
    public static final int E_SRVLIST_RESULT_INVALID     		= E_SERVICELIST - 11;
    public static final int E_SRVLIST_REQUEST_FAILED     		= E_SERVICELIST - 12;
    public static final int E_SRVLIST_MALLOC_FAILED     		= E_SERVICELIST - 13;
    public static final int E_SRVLIST_QUERY_ADD_FAILED     		= E_SERVICELIST - 14;
    public static final int E_SRVLIST_RSCTYPE_INVALID  			= E_SERVICELIST - 15;
    public static final int E_SRVLIST_OPTION_INVALID       		= E_SERVICELIST - 16;
    /**
     * The DB-related ServiceList codes are -777 to -779. E_SRVLIST_DB_CONNECTION_ALLOW (-777) is
     * reported as "DB connection is not allowed".
     */
    public static final int E_SRVLIST_DB_CONNECTION_ALLOW       = E_SERVICELIST - 17;
    public static final int E_SRVLIST_DB_USERID_EMPTY      		= E_SERVICELIST - 18;
    public static final int E_SRVLIST_DB_ERROR            		= E_SERVICELIST - 19;
    
    /**
     * GetSchema Errors
     */
    public static final int E_GETSCHEMA                   		= E_AUTH - 80;
    /**
     * GetSchema codes run -780 to -788 and include null and empty checks for both token and
     * attribute.
     */
    public static final int E_GETSCHEMA_TOKEN_NULL            	= E_GETSCHEMA - 0;
    public static final int E_GETSCHEMA_TOKEN_EMPTY       		= E_GETSCHEMA - 1;
    public static final int E_GETSCHEMA_ATTR_NULL           	= E_GETSCHEMA - 2;
    public static final int E_GETSCHEMA_ATTR_EMPTY        		= E_GETSCHEMA - 3;
    public static final int E_GETSCHEMA_IPADDR_TOO_LONG     	= E_GETSCHEMA - 4;
    public static final int E_GETSCHEMA_REQUEST_FAILED     		= E_GETSCHEMA - 5;
    public static final int E_GETSCHEMA_RESULT_NOT_FOUND     	= E_GETSCHEMA - 6;
    public static final int E_GETSCHEMA_RESULTMSG_NOT_FOUND  	= E_GETSCHEMA - 7;
    public static final int E_GETSCHEMA_RESULT_INVALID     		= E_GETSCHEMA - 8;
    
    /**
     * GroupList Errors
     */
    public static final int E_GROUPLIST                         = E_AUTH - 90;
    /**
     * GroupList codes start at -790 and run to -798, the last named code before the admin block.
     */
    public static final int E_GRPLIST_TOKEN_INVALID     		= E_GROUPLIST - 0;
    public static final int E_GRPLIST_TOKEN_TOO_LONG     		= E_GROUPLIST - 1;
    public static final int E_GRPLIST_IPADDR_INVALID     		= E_GROUPLIST - 2;
    public static final int E_GRPLIST_IPADDR_TOO_LONG     		= E_GROUPLIST - 3;
    public static final int E_GRPLIST_RESULT_NOT_FOUND     		= E_GROUPLIST - 4;
    public static final int E_GRPLIST_RESULT_INVALID    		= E_GROUPLIST - 5;
    public static final int E_GRPLIST_REQUEST_FAILED     		= E_GROUPLIST - 6;
    public static final int E_GRPLIST_MALLOC_FAILED     		= E_GROUPLIST - 7;
    public static final int E_GRPLIST_QUERY_ADD_FAILED     		= E_GROUPLIST - 8;

    /** Admin Errors **/
    private static final int E_ADMIN						= -800;
    /**
     * Admin codes sit ten apart from -800 to -850, and each NOT_IMPLEMENTED code equals its group
     * base. returnToString matches the group bases, so E_ADMUADD_NOT_IMPLEMENTED (-800) reads "It
     * is not implemented".
     */
    public static final int E_ADMINUSERADD                  = E_ADMIN - 0;
    public static final int E_ADMUADD_NOT_IMPLEMENTED      	= E_ADMINUSERADD - 0;

    public static final int E_ADMINUSERSEARCH               = E_ADMIN - 10;
    public static final int E_ADMUSEARCH_NOT_IMPLEMENTED    = E_ADMINUSERSEARCH - 0;

    public static final int E_ADMINUSERDELETE               = E_ADMIN - 20;
    public static final int E_ADMUDELETE_NOT_IMPLEMENTED   	= E_ADMINUSERDELETE - 0;

    public static final int E_ADMINUSERSTATUS              	= E_ADMIN - 30;
    public static final int E_ADMUSTATUS_NOT_IMPLEMENTED  	= E_ADMINUSERSTATUS - 0;

    public static final int E_ADMINUSERMODIFY              	= E_ADMIN - 40;
    public static final int E_ADMUMODIFY_NOT_IMPLEMENTED 	= E_ADMINUSERMODIFY - 0;

    public static final int E_ADMINUSERMODIFYPWD           	= E_ADMIN - 50;
    public static final int E_ADMUMODIFYPWD_NOT_IMPLEMENTED	= E_ADMINUSERMODIFYPWD - 0;

    /* Start -900 (0xfffffc7c=-900) */

    /** User Data Errors **/
    private static final int E_USERDATA				= -900;
    /**
     * User-data codes begin at -900. The create group uses -900 to -907, with
     * E_CUSERDATA_TOKEN_NULL equal to E_CUSERDATA.
     */
    public static final int E_CUSERDATA                 = E_USERDATA - 0;
    public static final int E_CUSERDATA_TOKEN_NULL         	= E_CUSERDATA - 0;
    public static final int E_CUSERDATA_TOKEN_EMPTY        	= E_CUSERDATA - 1;
    public static final int E_CUSERDATA_USERDATA_NULL     	= E_CUSERDATA - 2;
    public static final int E_CUSERDATA_USERDATA_EMPTY     	= E_CUSERDATA - 3;
    public static final int E_CUSERDATA_IPADDR_TOO_LONG    	= E_CUSERDATA - 4;
    public static final int E_CUSERDATA_REQUEST_FAILED     	= E_CUSERDATA - 5;
    public static final int E_CUSERDATA_RESULT_NOT_FOUND   	= E_CUSERDATA - 6;
    public static final int E_CUSERDATA_RESULT_INVALID     	= E_CUSERDATA - 7;

    public static final int E_DUSERDATA                 = E_USERDATA - 10;
    /**
     * The delete group starts at -910 with its token-null code. The ten-wide groups that follow
     * are get at -920 and update at -930.
     */
    public static final int E_DUSERDATA_TOKEN_NULL         	= E_DUSERDATA - 0;
    public static final int E_DUSERDATA_TOKEN_EMPTY        	= E_DUSERDATA - 1;
    public static final int E_DUSERDATA_IPADDR_TOO_LONG    	= E_DUSERDATA - 3;
    public static final int E_DUSERDATA_REQUEST_FAILED     	= E_DUSERDATA - 4;
    public static final int E_DUSERDATA_RESULT_NOT_FOUND   	= E_DUSERDATA - 5;
    public static final int E_DUSERDATA_RESULT_INVALID     	= E_DUSERDATA - 6;

    public static final int E_GUSERDATA                 = E_USERDATA - 20;
    /**
     * Get user-data codes run -920 to -926 and are the only user-data group with a RESULTMSG code
     * of its own.
     */
    public static final int E_GUSERDATA_TOKEN_NULL         	= E_GUSERDATA - 0;
    public static final int E_GUSERDATA_TOKEN_EMPTY        	= E_GUSERDATA - 1;
    public static final int E_GUSERDATA_IPADDR_TOO_LONG    	= E_GUSERDATA - 2;
    public static final int E_GUSERDATA_REQUEST_FAILED     	= E_GUSERDATA - 3;
    public static final int E_GUSERDATA_RESULT_NOT_FOUND   	= E_GUSERDATA - 4;
    public static final int E_GUSERDATA_RESULTMSG_NOT_FOUND	= E_GUSERDATA - 5;
    public static final int E_GUSERDATA_RESULT_INVALID     	= E_GUSERDATA - 6;

    public static final int E_UUSERDATA                 = E_USERDATA - 30;
    /**
     * Update user-data codes run -930 to -941 and split into a get phase (-934 to -937) and an add
     * phase (-938 to -940). The last code, -941, is for data that already exists.
     */
    public static final int E_UUSERDATA_TOKEN_NULL         		= E_UUSERDATA - 0;
    public static final int E_UUSERDATA_TOKEN_EMPTY        		= E_UUSERDATA - 1;
    public static final int E_UUSERDATA_USERDATA_NULL      		= E_UUSERDATA - 2;
    public static final int E_UUSERDATA_IPADDR_TOO_LONG    		= E_UUSERDATA - 3;
    public static final int E_UUSERDATA_GET_REQUEST_FAILED		= E_UUSERDATA - 4;
    public static final int E_UUSERDATA_GET_RESULT_NOT_FOUND	= E_UUSERDATA - 5;
    public static final int E_UUSERDATA_GET_RESULTMSG_NOT_FOUND	= E_UUSERDATA - 6;
    public static final int E_UUSERDATA_GET_RESULT_INVALID		= E_UUSERDATA - 7;
    public static final int E_UUSERDATA_ADD_REQUEST_FAILED		= E_UUSERDATA - 8;
    public static final int E_UUSERDATA_ADD_RESULT_NOT_FOUND	= E_UUSERDATA - 9;
    public static final int E_UUSERDATA_ADD_RESULT_INVALID		= E_UUSERDATA - 10;
    public static final int E_UUSERDATA_USERDATA_ALREADY_EXIST	= E_UUSERDATA - 11;
    
    /** User Data Tag Errors **/
    public static final int E_USERDATATAG                   	= E_USERDATA - 50;
    /**
     * User-data tag codes run -950 to -953, two for get and two for delete.
     */
    public static final int E_USERDATATAG_GET_NO_TAG			= E_USERDATATAG - 0;
    public static final int E_USERDATATAG_GET_INVALID_TAGNAME	= E_USERDATATAG - 1;
    public static final int E_USERDATATAG_DEL_NO_TAG			= E_USERDATATAG - 2;
    public static final int E_USERDATATAG_DEL_INVALID_TAGNAME	= E_USERDATATAG - 3;

    /** AuthInfo Errors **/
    private static final int E_AUTHINFO = -10000;
    
    /** GetSrvTree Errors **/
    public static final int E_GETSRVTREE                       	= E_AUTHINFO - 0;
    /**
     * AuthInfo codes jump to -10000, below the -1000 to -4999 span that returnToString sorts by
     * range, so these still reach its switch. GetSrvTree takes -10000 to -10007.
     */
    public static final int E_GETSRVTREE_TOKEN_NULL         	= E_GETSRVTREE - 0;
    public static final int E_GETSRVTREE_TOKEN_EMPTY        	= E_GETSRVTREE - 1;
    public static final int E_GETSRVTREE_SSID_NULL        	= E_GETSRVTREE - 2;
    public static final int E_GETSRVTREE_IPADDR_TOO_LONG       	= E_GETSRVTREE - 3;
    public static final int E_GETSRVTREE_REQUEST_FAILED     	= E_GETSRVTREE - 4;
    public static final int E_GETSRVTREE_RESULT_NOT_FOUND		= E_GETSRVTREE - 5;
    public static final int E_GETSRVTREE_RESULTMSG_NOT_FOUND 	= E_GETSRVTREE - 6;
    public static final int E_GETSRVTREE_RESULT_INVALID     	= E_GETSRVTREE - 7;
    
    /** GetAProfile Errors **/
    public static final int E_GETAPROFILE                      	= E_AUTHINFO - 10;
    /**
     * GetAProfile codes run -10010 to -10018.
     */
    public static final int E_GETAPROFILE_TOKEN_NULL        	= E_GETAPROFILE - 0;
    public static final int E_GETAPROFILE_TOKEN_EMPTY       	= E_GETAPROFILE - 1;
    public static final int E_GETAPROFILE_SID_NULL         		= E_GETAPROFILE - 2;
    public static final int E_GETAPROFILE_SID_EMPTY          	= E_GETAPROFILE - 3;
    public static final int E_GETAPROFILE_IPADDR_TOO_LONG      	= E_GETAPROFILE - 4;
    public static final int E_GETAPROFILE_REQUEST_FAILED     	= E_GETAPROFILE - 5;
    public static final int E_GETAPROFILE_RESULT_NOT_FOUND	  	= E_GETAPROFILE - 6;
    public static final int E_GETAPROFILE_RESULTMSG_NOT_FOUND  	= E_GETAPROFILE - 7;
    public static final int E_GETAPROFILE_RESULT_INVALID        = E_GETAPROFILE - 8;

    /** ModAccountPwd Errors **/
    public static final int E_MODACCOUNTPWD                     = E_AUTHINFO - 20;
    /**
     * ModAccountPwd codes run -10020 to -10032. The context and UID codes come last, at -10030 to
     * -10032.
     */
    public static final int E_MODACCOUNTPWD_TOKEN_NULL     		= E_MODACCOUNTPWD - 0;
    public static final int E_MODACCOUNTPWD_TOKEN_EMPTY    		= E_MODACCOUNTPWD - 1;
    public static final int E_MODACCOUNTPWD_SID_NULL        	= E_MODACCOUNTPWD - 2;
    public static final int E_MODACCOUNTPWD_SID_EMPTY         	= E_MODACCOUNTPWD - 3;
    public static final int E_MODACCOUNTPWD_PWD_NULL          	= E_MODACCOUNTPWD - 4;
    public static final int E_MODACCOUNTPWD_NPWD_NULL          	= E_MODACCOUNTPWD - 5;
    public static final int E_MODACCOUNTPWD_IPADDR_TOO_LONG    	= E_MODACCOUNTPWD - 6;
    public static final int E_MODACCOUNTPWD_REQUEST_FAILED     	= E_MODACCOUNTPWD - 7;
    public static final int E_MODACCOUNTPWD_RESULT_NOT_FOUND	= E_MODACCOUNTPWD - 8;
    public static final int E_MODACCOUNTPWD_RESULT_INVALID      = E_MODACCOUNTPWD - 9;
    public static final int E_MODACCOUNTPWD_CONTEXT_NULL      	= E_MODACCOUNTPWD - 10;
    public static final int E_MODACCOUNTPWD_UID_NULL        	= E_MODACCOUNTPWD - 11;
    public static final int E_MODACCOUNTPWD_UID_EMPTY       	= E_MODACCOUNTPWD - 12;

    /** ModAccountID Errors **/
    public static final int E_MODACCOUNTID                      = E_AUTHINFO - 40;
    /**
     * ModAccountID codes run -10040 to -10051, with its context code last at -10051 rather than
     * equal to the base.
     */
    public static final int E_MODACCOUNTID_TOKEN_NULL       	= E_MODACCOUNTID - 0;
    public static final int E_MODACCOUNTID_TOKEN_EMPTY      	= E_MODACCOUNTID - 1;
    public static final int E_MODACCOUNTID_SID_NULL            	= E_MODACCOUNTID - 2;
    public static final int E_MODACCOUNTID_SID_EMPTY           	= E_MODACCOUNTID - 3;
    public static final int E_MODACCOUNTID_UID_NULL            	= E_MODACCOUNTID - 4;
    public static final int E_MODACCOUNTID_UID_EMPTY           	= E_MODACCOUNTID - 5;
    public static final int E_MODACCOUNTID_PWD_NULL            	= E_MODACCOUNTID - 6;
    public static final int E_MODACCOUNTID_IPADDR_TOO_LONG     	= E_MODACCOUNTID - 7;
    public static final int E_MODACCOUNTID_REQUEST_FAILED      	= E_MODACCOUNTID - 8;
    public static final int E_MODACCOUNTID_RESULT_NOT_FOUND	  	= E_MODACCOUNTID - 9;
    public static final int E_MODACCOUNTID_RESULT_INVALID       = E_MODACCOUNTID - 10;
    public static final int E_MODACCOUNTID_CONTEXT_NULL  		= E_MODACCOUNTID - 11;
    
    /** AddAccountProfile Error **/
    public static final int E_ADDACCOUNTPROFILE                  = E_AUTHINFO - 60;
    /**
     * AddAccountProfile codes run -10060 to -10071, again with the context code last.
     */
    public static final int E_ADDACCOUNTPROFILE_TOKEN_NULL       = E_ADDACCOUNTPROFILE - 0;
    public static final int E_ADDACCOUNTPROFILE_TOKEN_EMPTY      = E_ADDACCOUNTPROFILE - 1;
    public static final int E_ADDACCOUNTPROFILE_SID_NULL         = E_ADDACCOUNTPROFILE - 2;
    public static final int E_ADDACCOUNTPROFILE_SID_EMPTY        = E_ADDACCOUNTPROFILE - 3;
    public static final int E_ADDACCOUNTPROFILE_UID_NULL         = E_ADDACCOUNTPROFILE - 4;
    public static final int E_ADDACCOUNTPROFILE_UID_EMPTY        = E_ADDACCOUNTPROFILE - 5;
    public static final int E_ADDACCOUNTPROFILE_PWD_NULL         = E_ADDACCOUNTPROFILE - 6;
    public static final int E_ADDACCOUNTPROFILE_IPADDR_TOO_LONG  = E_ADDACCOUNTPROFILE - 7;
    public static final int E_ADDACCOUNTPROFILE_REQUEST_FAILED   = E_ADDACCOUNTPROFILE - 8;
    public static final int E_ADDACCOUNTPROFILE_RESULT_NOT_FOUND = E_ADDACCOUNTPROFILE - 9;
    public static final int E_ADDACCOUNTPROFILE_RESULT_INVALID   = E_ADDACCOUNTPROFILE - 10;
    public static final int E_ADDACCOUNTPROFILE_CONTEXT_NULL 	  = E_ADDACCOUNTPROFILE - 11;

    /** DelAccountProfile Error **/
    public static final int E_DELACCOUNTPROFILE                  = E_AUTHINFO - 80;
    /**
     * DelAccountProfile codes run -10080 to -10089. None of them has a case in returnToString, so
     * each reads as the default unknown-error text.
     */
    public static final int E_DELACCOUNTPROFILE_TOKEN_NULL       = E_DELACCOUNTPROFILE - 0;
    public static final int E_DELACCOUNTPROFILE_TOKEN_EMPTY      = E_DELACCOUNTPROFILE - 1;
    public static final int E_DELACCOUNTPROFILE_SID_NULL         = E_DELACCOUNTPROFILE - 2;
    public static final int E_DELACCOUNTPROFILE_SID_EMPTY        = E_DELACCOUNTPROFILE - 3;
    public static final int E_DELACCOUNTPROFILE_PWD_NULL         = E_DELACCOUNTPROFILE - 4;
    public static final int E_DELACCOUNTPROFILE_IPADDR_TOO_LONG  = E_DELACCOUNTPROFILE - 5;
    public static final int E_DELACCOUNTPROFILE_REQUEST_FAILED   = E_DELACCOUNTPROFILE - 6;
    public static final int E_DELACCOUNTPROFILE_RESULT_NOT_FOUND = E_DELACCOUNTPROFILE - 7;
    public static final int E_DELACCOUNTPROFILE_RESULT_INVALID   = E_DELACCOUNTPROFILE - 8;
    public static final int E_DELACCOUNTPROFILE_CONTEXT_NULL 	  = E_DELACCOUNTPROFILE - 9;

    /* Starting -20700 */
    private static final int E_ROLE = -20700;
	// GetDSD Role List
    public static final int E_GETDSD_LIST_TOKEN_INVALID   		 = E_ROLE - 1;
    /**
     * Role codes start one below E_ROLE, so the DSD list codes are -20701 to -20709 and -20700
     * itself names nothing. None of the role codes has a case in returnToString.
     */
    public static final int E_GETDSD_LIST_TOKEN_NULL         	 = E_ROLE - 2;
    public static final int E_GETDSD_LIST_TOKEN_TOO_LONG    	 = E_ROLE - 3;
    public static final int E_GETDSD_LIST_IPADDR_INVALID    	 = E_ROLE - 4;
    public static final int E_GETDSD_LIST_IPADDR_TOO_LONG      	 = E_ROLE - 5;
    public static final int E_GETDSD_LIST_REQUEST_FAILED     	 = E_ROLE - 6;
    public static final int E_GETDSD_LIST_RESULT_INVALID     	 = E_ROLE - 7;
    public static final int E_GETDSD_LIST_QUERY_ADD_FAILED       = E_ROLE - 8;
    public static final int E_GETDSD_LIST_RESULT_NOT_FOUND	  	 = E_ROLE - 9;
    
    // GetUUserRoleList
    public static final int E_GETUUSERROLELIST                  	= E_ROLE - 10;
    /**
     * The user-role-list group base is -20710, and its codes, again offset by one, run -20711 to
     * -20719.
     */
    public static final int E_GETUSER_ROLE_LIST_TOKEN_INVALID   	= E_GETUUSERROLELIST - 1;
    public static final int E_GETUSER_ROLE_LIST_TOKEN_NULL       	= E_GETUUSERROLELIST - 2;
    public static final int E_GETUSER_ROLE_LIST_TOKEN_TOO_LONG   	= E_GETUUSERROLELIST - 3;
    public static final int E_GETUSER_ROLE_LIST_IPADDR_INVALID   	= E_GETUUSERROLELIST - 4;
    public static final int E_GETUSER_ROLE_LIST_IPADDR_TOO_LONG   	= E_GETUUSERROLELIST - 5;
    public static final int E_GETUSER_ROLE_LIST_REQUEST_FAILED    	= E_GETUUSERROLELIST - 6;
    public static final int E_GETUSER_ROLE_LIST_RESULT_INVALID     	= E_GETUUSERROLELIST - 7;
    public static final int E_GETUSER_ROLE_LIST_QUERY_ADD_FAILED   = E_GETUUSERROLELIST - 8;
    public static final int E_GETUSER_ROLE_LIST_RESULT_NOT_FOUND   = E_GETUUSERROLELIST - 9;

    /**
     * The set-DSD group base is -20720, and its ten codes run -20721 to -20730.
     * E_SETDSD_LIST_ITEM_NULL therefore takes -20730, the same value a next ten-wide base would
     * use.
     */
    public static final int E_SETDSDROLELIST                      	= E_ROLE - 20;
    public static final int E_SETDSD_LIST_TOKEN_INVALID      	    = E_SETDSDROLELIST - 1;
    public static final int E_SETDSD_LIST_TOKEN_NULL          		= E_SETDSDROLELIST - 2;
    public static final int E_SETDSD_LIST_TOKEN_TOO_LONG       		= E_SETDSDROLELIST - 3;
    public static final int E_SETDSD_LIST_IPADDR_INVALID       		= E_SETDSDROLELIST - 4;
    public static final int E_SETDSD_LIST_IPADDR_TOO_LONG     		= E_SETDSDROLELIST - 5;
    public static final int E_SETDSD_LIST_REQUEST_FAILED     		= E_SETDSDROLELIST - 6;
    public static final int E_SETDSD_LIST_RESULT_INVALID     		= E_SETDSDROLELIST - 7;
    public static final int E_SETDSD_LIST_QUERY_ADD_FAILED     		= E_SETDSDROLELIST - 8;
    public static final int E_SETDSD_LIST_RESULT_NOT_FOUND     		= E_SETDSDROLELIST - 9;
    public static final int E_SETDSD_LIST_ITEM_NULL     			= E_SETDSDROLELIST - 10;
    
    /**
     * E_SLO-based codes start at -20800 and, like the role codes, count down from one below the
     * base. The common codes are -20801 to -20804.
     */
    private static final int E_SLO = -20800;
    public static final int E_SLO_COMMON_MALFORMED_URL_EXCEPTION 	= E_SLO - 1;
    public static final int E_SLO_COMMON_IOEXCEPTION 				= E_SLO - 2;
    
    public static final int E_SLO_TOKEN_NULL 						= E_SLO - 3;
    public static final int E_SLO_SERVER_NAME_NULL 					= E_SLO - 4;
    
    /**
     * Each E_SLO operation group is ten wide, with its codes offset by one from the base. The
     * AuthID group base is -20810, and its four codes run -20811 to -20814.
     */
    public static final int E_SLO_AUTHID     						= E_SLO - 10;
    public static final int E_SLO_AUTHID_MODENAME_WRONG     		= E_SLO_AUTHID - 1;
    public static final int E_SLO_AUTHID_REQUEST_NULL  				= E_SLO_AUTHID - 2;
    public static final int E_SLO_AUTHID_DOMAINURL_NULL  			= E_SLO_AUTHID - 3;
    public static final int E_SLO_AUTHID_JSESSIONID_NULL  			= E_SLO_AUTHID - 4;

    /**
     * VerifyToken codes here run -20821 to -20825. Their values are far from the -440 block used
     * by the other VerifyToken group.
     */
    public static final int E_SLO_VERIFYTOKEN     					= E_SLO - 20;
    public static final int E_SLO_VERIFYTOKEN_MODENAME_WRONG     	= E_SLO_VERIFYTOKEN - 1;
    public static final int E_SLO_VERIFYTOKEN_REQUEST_NULL  		= E_SLO_VERIFYTOKEN - 2;
    public static final int E_SLO_VERIFYTOKEN_DOMAINURL_NULL  		= E_SLO_VERIFYTOKEN - 3;
    public static final int E_SLO_VERIFYTOKEN_JSESSIONID_NULL  		= E_SLO_VERIFYTOKEN - 4;
    public static final int E_SLO_VERIFYTOKEN_VERIFY_ERROR  		= E_SLO_VERIFYTOKEN - 5;

    /**
     * GetPermission codes in this block run -20831 to -20836 and add a permission-null code after
     * the verify error.
     */
    public static final int E_SLO_GETPERMISSION    					= E_SLO - 30;
    public static final int E_SLO_GETPERM_MODENAME_WRONG     		= E_SLO_GETPERMISSION - 1;
    public static final int E_SLO_GETPERM_REQUEST_NULL  			= E_SLO_GETPERMISSION - 2;
    public static final int E_SLO_GETPERM_DOMAINURL_NULL  			= E_SLO_GETPERMISSION - 3;
    public static final int E_SLO_GETPERM_JSESSIONID_NULL  			= E_SLO_GETPERMISSION - 4;
    public static final int E_SLO_GETPERM_VERIFY_ERROR  			= E_SLO_GETPERMISSION - 5;
    public static final int E_SLO_GETPERM_PERMISSION_NULL  			= E_SLO_GETPERMISSION - 6;

    /**
     * This group mirrors the permission group above it at -20841 to -20846.
     */
    public static final int E_SLO_GETRPERMISSION    				= E_SLO - 40;
    public static final int E_SLO_GETRPERM_MODENAME_WRONG     		= E_SLO_GETRPERMISSION - 1;
    public static final int E_SLO_GETRPERM_REQUEST_NULL  			= E_SLO_GETRPERMISSION - 2;
    public static final int E_SLO_GETRPERM_DOMAINURL_NULL  			= E_SLO_GETRPERMISSION - 3;
    public static final int E_SLO_GETRPERM_JSESSIONID_NULL  		= E_SLO_GETRPERMISSION - 4;
    public static final int E_SLO_GETRPERM_VERIFY_ERROR  			= E_SLO_GETRPERMISSION - 5;
    public static final int E_SLO_GETRPERM_PERMISSION_NULL  		= E_SLO_GETRPERMISSION - 6;

    /**
     * RegUS codes in this block run -20851 to -20854, and none has a case in returnToString.
     */
    public static final int E_SLO_REGUS    					 		= E_SLO - 50;
    public static final int E_SLO_REGUS_MODENAME_WRONG     			= E_SLO_REGUS - 1;
    public static final int E_SLO_REGUS_REQUEST_NULL  				= E_SLO_REGUS - 2;
    public static final int E_SLO_REGUS_DOMAINURL_NULL  		    = E_SLO_REGUS - 3;
    public static final int E_SLO_REGUS_JSESSIONID_NULL  			= E_SLO_REGUS - 4;
    
    /**
     * The resource-profile group starts at E_SLO - 60 = -20860 but, unlike its E_SLO neighbours,
     * counts down from zero. E_GETRPROFILE_SRDN_NULL therefore equals the base, and the codes run
     * to -20869. None has a case in returnToString.
     */
    public static final int E_GETRESOURCE_PROFILE                  	= E_SLO - 60;
    public static final int E_GETRPROFILE_SRDN_NULL     			= E_GETRESOURCE_PROFILE - 0;
    public static final int E_GETRPROFILE_SRDN_INVALID     			= E_GETRESOURCE_PROFILE - 1;
    public static final int E_GETRPROFILE_TOKEN_INVALID    			= E_GETRESOURCE_PROFILE - 2;
    public static final int E_GETRPROFILE_TOKEN_TOO_LONG          	= E_GETRESOURCE_PROFILE - 3;
    public static final int E_GETRPROFILE_TOKEN_NULL          	 	= E_GETRESOURCE_PROFILE - 4;
    public static final int E_GETRPROFILE_IPADDR_INVALID        	= E_GETRESOURCE_PROFILE - 5;
    public static final int E_GETRPROFILE_IPADDR_TOO_LONG        	= E_GETRESOURCE_PROFILE - 6;
    public static final int E_GETRPROFILE_RESULT_NOT_FOUND      	= E_GETRESOURCE_PROFILE - 7;
    public static final int E_GETRPROFILE_RESULT_INVALID        	= E_GETRESOURCE_PROFILE - 8;
    public static final int E_GETRPROFILE_REQUEST_FAILED        	= E_GETRESOURCE_PROFILE - 9;
    
    /**
     * Member codes are offset by one from -20870 and run -20871 to -20877.
     */
    public static final int E_MEMBER								= E_SLO - 70;
    public static final int E_MEMBER_GROUPID_NULL					= E_MEMBER - 1;
    public static final int E_MEMBER_ROLEFID_NULL					= E_MEMBER - 2;
    public static final int E_MEMBER_REQUEST_FAILED					= E_MEMBER - 3;
    public static final int E_MEMBER_RESULT_NOT_FOUND				= E_MEMBER - 4;
    public static final int E_MEMBER_RESULT_INVALID					= E_MEMBER - 5;
    public static final int E_MEMBER_RESULTMSG_NOT_FOUND			= E_MEMBER - 6;
    /**
     * E_GETRPATH_RSCID_NULL is counted as the member group's seventh code, -20877, and has no
     * message in returnToString.
     */
    public static final int E_GETRPATH_RSCID_NULL					= E_MEMBER - 7;
    
    /** User DN Service Prefix **/
    private static final int E_USERDN 									= -20900;
    
    /** User DN Get Errors **/
    public static final int E_USERDN_LIST_DN_NULL  				= E_USERDN - 1;
    /**
     * User DN list codes are -20901 to -20904, again offset by one from E_USERDN.
     */
    public static final int E_USERDN_LIST_DN_INVALID  			= E_USERDN - 2;
    public static final int E_USERDN_LIST_DB_ERROR      		= E_USERDN - 3;
    public static final int E_USERDN_LIST_DB_CONNECTION_ALLOW   = E_USERDN - 4;

    /** User DN Add Errors **/
    public static final int E_USERDN_ADD                   		= E_USERDN - 10;
    /**
     * Add codes sit at -20911 to -20914 and on to -20924: fourteen codes in a group whose next
     * base, delete, is twenty further down at -20930.
     */
    public static final int E_USERDN_ADD_TOKEN_INVALID        	= E_USERDN_ADD - 1;
    public static final int E_USERDN_ADD_TOKEN_TOO_LONG        	= E_USERDN_ADD - 2;
    public static final int E_USERDN_ADD_TOKEN_NULL        		= E_USERDN_ADD - 3;
    public static final int E_USERDN_ADD_IPADDR_INVALID     	= E_USERDN_ADD - 4;
    public static final int E_USERDN_ADD_IPADDR_TOO_LONG     	= E_USERDN_ADD - 5;
    public static final int E_USERDN_ADD_DN_NULL            	= E_USERDN_ADD - 6;
    public static final int E_USERDN_ADD_DN_INVALID             = E_USERDN_ADD - 7;
    public static final int E_USERDN_ADD_DB_USERID_EMPTY      	= E_USERDN_ADD - 8;
    public static final int E_USERDN_ADD_DN_ALREADY_EXIST   	= E_USERDN_ADD - 9;
    public static final int E_USERDN_ADD_DB_ERROR              	= E_USERDN_ADD - 10;
    public static final int E_USERDN_ADD_DB_CONNECTION_ALLOW    = E_USERDN_ADD - 11;
    public static final int E_USERDN_ADD_USERID_NULL           	= E_USERDN_ADD - 12;
    public static final int E_USERDN_ADD_USERID_EMPTY           = E_USERDN_ADD - 13;
    public static final int E_USERDN_ADD_USERID_TOO_LONG        = E_USERDN_ADD - 14;

    /** User DN Delete Errors **/
    public static final int E_USERDN_DELETE                   	= E_USERDN - 30;
    /**
     * Delete codes mirror the add list slot for slot at -20931 to -20944.
     * E_USERDN_DELETE_DN_NOT_FOUND (-20939) takes the place of the add list's already-exists code.
     */
    public static final int E_USERDN_DELETE_TOKEN_INVALID       = E_USERDN_DELETE - 1;
    public static final int E_USERDN_DELETE_TOKEN_TOO_LONG      = E_USERDN_DELETE - 2;
    public static final int E_USERDN_DELETE_TOKEN_NULL          = E_USERDN_DELETE - 3;
    public static final int E_USERDN_DELETE_IPADDR_INVALID   	= E_USERDN_DELETE - 4;
    public static final int E_USERDN_DELETE_IPADDR_TOO_LONG  	= E_USERDN_DELETE - 5;
    public static final int E_USERDN_DELETE_DN_NULL             = E_USERDN_DELETE - 6;
    public static final int E_USERDN_DELETE_DN_INVALID          = E_USERDN_DELETE - 7;
    public static final int E_USERDN_DELETE_DB_USERID_EMPTY     = E_USERDN_DELETE - 8;
    public static final int E_USERDN_DELETE_DN_NOT_FOUND    	= E_USERDN_DELETE - 9;
    public static final int E_USERDN_DELETE_DB_ERROR            = E_USERDN_DELETE - 10;
    public static final int E_USERDN_DELETE_DB_CONNECTION_ALLOW = E_USERDN_DELETE - 11;
    public static final int E_USERDN_DELETE_USERID_NULL         = E_USERDN_DELETE - 12;
    public static final int E_USERDN_DELETE_USERID_EMPTY       	= E_USERDN_DELETE - 13;
    public static final int E_USERDN_DELETE_USERID_TOO_LONG 	= E_USERDN_DELETE - 14;

    public static final int MAX_TARGETID					= 30;
    public static final int MAX_USERID					= 64;
    public static final int MAX_PWD						= 128;
    /**
     * MAX_IP is 15, exactly the length of the longest dotted-decimal IPv4 address (four groups of
     * three digits plus three dots). An IPv6 text form does not fit within it.
     */
    public static final int MAX_IP						= 15;
    public static final int MAX_TOKEN 					= 4096;
    public static final int MAX_LOGID 					= 16;
    public static final int MAX_LOGMSG 					= 80;
    public static final int MAX_USERDATA 				= 2048;
    public static final int MAX_TAGNAME 				= 256;
    /**
     * MAX_TAGNAME and MAX_TAGVALUE are both 256, so a tag name and its value share the same
     * ceiling.
     */
    public static final int MAX_TAGVALUE 				= 256;
    public static final int SOCK_TIMEOUT 				= 60000;

    /* ALG Information */

    public static final int ENCODE_TYPE         		= 100;
    /**
     * ENCODE_TYPE (100) is the family marker, the members are 101 and 102, and ENC_MAX (103) is
     * one past the last. So a value v names an encoding exactly when ENCODE_TYPE < v < ENC_MAX.
     * ENC_DEFAULT is an alias of ENC_BASE64 (101), not a separate value.
     */
    public static final int ENC_BASE64          		= ENCODE_TYPE + 1;
    public static final int ENC_HEXA            		= ENCODE_TYPE + 2;
    public static final int ENC_DEFAULT         		= ENC_BASE64;
    public static final int ENC_MAX             		= ENCODE_TYPE + 3;

    public static final int ALGORITHM_ENC_TYPE  		= 110;
    /**
     * Cipher selectors follow the same layout at 110: members 111 to 113, ALGO_ENC_MAX at 114 one
     * past the end, and ALGO_DEFAULT equal to ALGO_SEED (111).
     */
    public static final int ALGO_SEED           		= ALGORITHM_ENC_TYPE + 1;
    public static final int ALGO_3DES           		= ALGORITHM_ENC_TYPE + 2;
    public static final int ALGO_RC4_128        		= ALGORITHM_ENC_TYPE + 3;
    public static final int ALGO_DEFAULT        		= ALGO_SEED;
    public static final int ALGO_ENC_MAX        		= ALGORITHM_ENC_TYPE + 4;

    public static final int ALGORITHM_HASH_TYPE 		= 120;
    /**
     * Hash selectors use 121 to 123, with ALGO_HASH_MAX at 124. This family has no default alias.
     */
    public static final int ALGO_SHA1           		= ALGORITHM_HASH_TYPE + 1;
    public static final int ALGO_MD2            		= ALGORITHM_HASH_TYPE + 2;
    public static final int ALGO_MD5            		= ALGORITHM_HASH_TYPE + 3;
    public static final int ALGO_HASH_MAX       		= ALGORITHM_HASH_TYPE + 4;

    public static final int RAND_TYPE           		= 130;
    /**
     * Random selectors use 131 and 132, with RAND_MAX at 133. Family bases are ten apart, so
     * values from different families never coincide, and none equals a result code, since those
     * are 9, 6, 0 or negative.
     */
    public static final int RAND_INTEGER        		= RAND_TYPE + 1;
    public static final int RAND_BYTEARRAY      		= RAND_TYPE + 2;
    public static final int RAND_MAX            		= RAND_TYPE + 3;

    // Tag Decorator
    public static final String STERM = "*";		// Start Term character
    /**
     * The decorators are one-character Strings rather than chars, so they concatenate with tag
     * names and pass to String methods without conversion.
     */
    public static final String SOPER = "-";		// Operator character
    public static final String SREPL = "%";		// Replace character (for normal tag)

    // Reserved TAG Definitions
    public static final String TAGAID					= "A";
    /**
     * Most reserved tags are one letter. isTokenReservedTag checks eleven of these thirteen (all
     * but CIP and UID), and isUserdataReservedTag checks CIP, UID and SS, so SS is the one name in
     * both sets.
     */
    public static final String TAGCIP                   = "CIP";
    public static final String TAGCTIME   				= "C";
    public static final String TAGED              	    = "E";
    public static final String TAGFROM             		= "F";
    public static final String TAGKEY              		= "K";
    public static final String TAGMAC              		= "M";
    public static final String TAGPERIOD          		= "P";
    public static final String TAGSGN              		= "S";
    public static final String TAGSS                    = "SS";
    public static final String TAGTO               		= "T";
    /**
     * TAGUID ("UID") differs from the general-purpose TAGID ("ID"). Only the former is reserved,
     * and only for user data.
     */
    public static final String TAGUID					= "UID";
    public static final String TAGVER				    = "V";

    // General Purpose TAG Definitions
    public static final String TAGALG                   = "ALG";
    /**
     * General-purpose tags are uppercase words, and several values differ from their constant
     * names: TAGDN is "CERTDN", TAGSENDTO is "TO", TAGLASTSESSIONTIME is "LST" and TAGTOKEN is
     * "TOK". Look values up by constant rather than inferring the string.
     */
    public static final String TAGAPIKEY                = "APIKEY";
    public static final String TAGATTR                  = "ATTR";
    public static final String TAGCLT                   = "CLT";
    public static final String TAGCMD            	    = "CMD";
    public static final String TAGDATA                  = "DATA";
    public static final String TAGDIFFDAY               = "DIFFDAY";
    public static final String TAGDN                    = "CERTDN";
    public static final String TAGEMAIL                 = "EMAIL";
    public static final String TAGGIDLIST               = "GIDLIST";
    public static final String TAGID                    = "ID";
    public static final String TAGLLT                   = "LLT";
    public static final String TAGLLIP                  = "LLIP";
    public static final String TAGLOCKFLAG              = "LOCKFLAG";
    public static final String TAGLOGID                 = "LOGID";
    public static final String TAGLOGMSG                = "LOGMSG";
    /**
     * TAGLASTSESSIONTIME ("LST") and TAGLLT ("LLT") differ by one letter. Pick the constant, not
     * the abbreviation, when reading a reply.
     */
    public static final String TAGLASTSESSIONTIME       = "LST";
    public static final String TAGNAME                  = "NAME";
    public static final String TAGNPWD                  = "NPWD";
    public static final String TAGOUS                   = "OUS";
    public static final String TAGOVERWRITE             = "OVERWRITE";
    public static final String TAGPATHID 	   			= "PATHID";
    public static final String TAGPERM     	   			= "PERMISSION";
    public static final String TAGPRIDN      			= "PRIVATEDN";
    public static final String TAGPROFILE    			= "PROFILE";
    public static final String TAGPUBDN      			= "PUBLICDN";
    public static final String TAGPWD                   = "PWD";
    public static final String TAGREASON                = "REASON";
    public static final String TAGRESULT                = "RESULT";
    public static final String TAGRESULTMSG			    = "RESULTMSG";
    public static final String TAGRRN                   = "RRN";
    public static final String TAGRTYPE                 = "RTYPE";
    public static final String TAGSBASE                 = "SBASE";
    public static final String TAGSCOPE                 = "SCOPE";
    /**
     * TAGSENDTO ("TO") and the reserved TAGTO ("T") are different strings. Only "T" is refused by
     * isTokenReservedTag.
     */
    public static final String TAGSENDTO                = "TO";
    public static final String TAGSERVICELIST  		    = "SERVICELIST";
    public static final String TAGSESSIONTOKEN 	        = "SESSIONTOKEN";
    public static final String TAGSID                   = "SID";
    public static final String TAGSIZE                  = "SIZE";
    public static final String TAGSRDN                  = "SRDN";
    public static final String TAGSSID 	                = "SSID";    
    public static final String TAGTOKEN                 = "TOK";
    public static final String TAGTOKENDATA             = "TOKENDATA";
    public static final String TAGTYPE                  = "TYPE";
    public static final String TAGUSERDATA              = "USER_DATA";
    public static final String TAGVALUE                 = "VALUE";
    /**
     * TAGVERSION ("VER") differs from the reserved TAGVER ("V"), so isTokenReservedTag returns
     * false for it.
     */
    public static final String TAGVERSION               = "VER";
    
    public static final String TAGDSDROLELIST    		= "DSDROLELIST";
    public static final String TAGUSERROLELIST 			= "USERROLELIST";
    public static final String TAGSETDSDROLELIST        = "SETDSDROLELIST";
    public static final String TAGDSD             		= "DSD";
    /**
     * TOKREGEN is declared without the TAG prefix its neighbours carry, so a search for
     * TAG-prefixed names misses it.
     */
    public static final String TOKREGEN             	= "TOKREGEN";
    
    public static final String TAGRSCTYPE             = "RSCTYPE";
    public static final String TAGGROUPID             = "GROUPID";
    public static final String TAGROLEFID 			  = "ROLEFID";
    public static final String TAGRSCID               = "RSCID";
    public static final String TAGROLESEARCH		  = "ROLESEARCH";
    
    /**
     * TAGPROFILESEARCH and TAGUSERDATA use underscores in their values ("PROFILE_SEARCH",
     * "USER_DATA"), unlike most tag strings.
     */
    public static final String TAGPROFILESEARCH   	  = "PROFILE_SEARCH";
    
    public static final String TAGPWDRETRYCOUNT       = "PWDRETRYCOUNT";
    public static final String TAGOPTION              = "OPTION";
    public static final String TAGRUID                = "RUID";
    public static final String TAGPWDMCF              = "PWDMCF";

    // API Definitions
    public static final String MAKETOKEN = "TOK_CREATE";
    /**
     * Command names are uppercase with underscores. The token pair shares the TOK_ prefix:
     * MAKETOKEN is "TOK_CREATE" and VERIFYTOKEN is "TOK_VERIFY".
     */
    public static final String VERIFYTOKEN = "TOK_VERIFY";
    public static final String LOG = "LOG";
    public static final String AUDITLOG = "AUDIT_LOG";

    /**
     * All five cryptographic commands share the CS_ prefix.
     */
    public static final String ENC = "CS_ENC";
    public static final String DEC = "CS_DEC";
    public static final String HASH = "CS_HASH";
    public static final String RAND = "CS_RAND";
    public static final String MAC = "CS_MAC";

    /**
     * Sign-up commands end in _US. GETUSINFO extends GETUS with an _INFO suffix and is a separate
     * command string.
     */
    public static final String REGUS = "REG_US";
    public static final String UNREGUS = "UNREG_US";
    public static final String GETUS = "GET_US";
    public static final String GETUSINFO = "GET_US_INFO";

    public static final String USERADD = "USER_ADD";
    public static final String USERVIEW = "USER_VIEW";
    /**
     * USERMODIFY and USERMODIFYPWD abbreviate to USER_MDF and USER_MDFPWD, and USERSEARCH to
     * USER_SCH, so the constant name and its string differ.
     */
    public static final String USERMODIFY = "USER_MDF";
    public static final String USERMODIFYPWD = "USER_MDFPWD";
    public static final String USERDISABLE = "USER_DISABLE";
    public static final String USERSEARCH = "USER_SCH";
    public static final String USERLOCKED = "USER_LOCKED";
    public static final String AUTHID = "AUTH_ID";
    /**
     * AUTHID2 ("AUTH_ID2") is a separate command string from AUTHID, and this class defines no
     * error group named for it.
     */
    public static final String AUTHID2 = "AUTH_ID2";
    public static final String AUTHDN = "AUTH_DN";
    public static final String AUTHPERMISSION = "AUTH_PERMISSION";
    public static final String AUTHPERMISSIONWITHROLE = "AUTH_PERMISSION_WITH_ROLE";
    public static final String AUTHRESOURCEPROFILE = "AUTH_RESOURCE_PROFILE";
    
    public static final String AUTHDYNAMICPERMISSION = "AUTH_DYNAMIC_PERMISSION";
    /**
     * Service-list commands come in three forms: plain, _WITH_ROLE and _OPTION. The ServiceList
     * error group includes E_SRVLIST_OPTION_INVALID (-776).
     */
    public static final String AUTHSERVICELIST = "AUTH_SERVICE_LIST";
    public static final String AUTHSERVICELISTWITHROLE = "AUTH_SERVICE_LIST_WITH_ROLE";
    public static final String AUTHSERVICELISTOPTION = "AUTH_SERVICE_LIST_OPTION";
    public static final String AUTHGROUPLIST = "AUTH_GROUP_LIST";
    public static final String AUTHDSDROLELIST = "AUTH_DSD_ROLE_LIST";
    public static final String GETUSERROLELIST = "GET_USER_ROLE_LIST";
    public static final String SETDSDROLELIST = "SET_DSD_ROLE_LIST";
    
    /**
     * The user-data commands put the verb first (ADD_, DELETE_, GET_), the reverse of the constant
     * names.
     */
    public static final String USERDATAADD = "ADD_USER_DATA";
    public static final String USERDATADELETE = "DELETE_USER_DATA";
    public static final String USERDATAGET = "GET_USER_DATA";
    
    public static final String GETSRVTREE = "SERVICE_TREE";
    public static final String GETAPROFILE = "ACCOUNT_PROFILE";
    /**
     * Account commands abbreviate "modify" as MDF, as in "MDF_ACC_ID". MODACCOUNTPWD_INIT adds an
     * _INIT suffix to the password command string.
     */
    public static final String MODACCOUNTID = "MDF_ACC_ID";
    public static final String MODACCOUNTPWD = "MDF_ACC_PWD";
    public static final String MODACCOUNTPWD_INIT = "MDF_ACC_PWD_INIT";
    public static final String ADDACCOUNTPROFILE = "ADD_ACC_PROFILE";
    public static final String DELACCOUNTPROFILE = "DEL_ACC_PROFILE";
    public static final String GETSCHEMA = "GET_SCHEMA";
    
    public static final String USERPWDINIT = "USER_PWD_INIT";

    /**
     * Member and path lookups pair with the E_MEMBER codes, which include E_MEMBER_GROUPID_NULL,
     * E_MEMBER_ROLEFID_NULL and E_GETRPATH_RSCID_NULL, named after the GROUPID, ROLEFID and RSCID
     * tags.
     */
    public static final String GETGROUPMEMBER = "GET_GROUP_MEMBER";
    public static final String GETROLEMEMBER = "GET_ROLE_MEMBER";
    public static final String GETGROUPLIST = "GET_GROUP_LIST";
    public static final String GETRESOURCEPATH = "GET_RESOURCE_PATH";
    
    public static final String GETSESSIONTIME = "GET_SESSION_TIME";
    
    /**
     * Maps any int result to a fixed English message and never returns null. Codes from -1000 to
     * -4999 are sorted by range before any exact match, and every other value, positive ones
     * included, goes through the switch, whose default catches anything without a case. Several
     * codes share one wording, so the text alone does not identify the code: -226
     * (E_LOG_RESULT_INVALID) and -303 (E_ENC_RESULT_INVALID) both give "Invalid RESULT value".
     */
    public static String returnToString(int returnValue) 
	{

		// Starts as null, but every branch below assigns it before the return.
		String returnString = null;

		// Each call writes the raw code to standard output before mapping it, so every lookup also
		// produces a console line.
		System.out.println("returnValue: " + returnValue);

		// The three ranges together cover -1000 to -4999 with no gaps: -1000 to -1999 engine,
		// -2000 to -3000 and -4001 to -4999 policy server, -3001 to -4000 LDAP. No named constant
		// here falls in that span (the nearest are -953 and -10000), so the range tests never hide
		// a switch case. Example: -3000 reports the policy server and -3001 reports LDAP.
		if ((returnValue <= -2000 && returnValue >= -3000)
				|| ((returnValue <= -4001 && returnValue >= -4999))) 
		{
			returnString = "Policy Server Error";
		} 
		else if (returnValue <= -3001 && returnValue >= -4000) 
		{
			// -4000 lands here because this upper bound is inclusive. The LDAP range ends at
			// -4000, and the policy range resumes at -4001.
			returnString = "LDAP Server Error";
		} 
		else if (returnValue <= -1000 && returnValue >= -1999) 
		{
			// Example: -1500 satisfies -1999 <= v <= -1000 and reports the engine message. -999
			// and -5000 miss all three ranges and go to the switch, where they reach the default.
			returnString = "SSO Engine Error";
		} 
		else 
		{
			// Exact matches only. Java requires every case constant to be distinct, so two named
			// codes with the same value cannot both appear as cases here.
			switch (returnValue) 
			{
			/* No Error */
			case E_SUCCESS:
				// 0, 9 and 6 are the only non-negative values with their own text. Any other
				// positive value, such as the selector 101, reaches the default.
				returnString = "Success";
				break;
			case E_TRACE:
				returnString = "Trace";
				break;
			case E_INFO:
				returnString = "Info";
				break;

			////////////////////////////////////////////
			/* Socket Error */
			////////////////////////////////////////////
			case E_SOCK_HOSTNAME_NULL:
				returnString = "Host name is null";
				break;
			case E_SOCK_SENDSTRING_NULL:
				returnString = "Send string is null";
				break;
			case E_SOCK_PORTNUM_OUTOFBOUND:
				returnString = "Port number is out of bound";
				break;
			case E_SOCK_INIT_FAILED:
				returnString = "Socket init failed";
				break;
			case E_SOCK_HANDSHAKE_FAILED:
				returnString = "Engine handshake failed";
				break;
			case E_SOCK_RESPONSE_INVALID:
				returnString = "Invalid socket response";
				break;
			case E_SOCK_READ_TIMEOUT:
				returnString = "Socket read time out";
				break;
			case E_SOCK_CLOSE_FAILED:
				returnString = "Socket close failed";
				break;
			case E_SOCK_UNKNOWN_HOST:
				returnString = "Socket UnknownHostException";
				break;
			case E_SOCK_IOEXCEPTION:
				returnString = "Socket IOException";
				break;
			case E_SOCK_EXCEPTION:
				returnString = "Socket Exception";
				break;

			////////////////////////////////////////////
			/* Basic API Errors */
			////////////////////////////////////////////

			/* Log Error */
			case E_LOG_LOGID_NULL:
				// Log cases cover -221 to -227. -220 (E_LOG_CONTEXT_NULL), -228 and -229 are not
				// listed and fall to the default.
				returnString = "Log ID is null";
				break;
			case E_LOG_LOGID_INVALID:
				returnString = "Invalid log ID";
				break;
			case E_LOG_LOGMSG_NULL:
				returnString = "Log Message is null";
				break;
			case E_LOG_LOGMSG_INVALID:
				returnString = "Invalid log message";
				break;
			case E_LOG_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_LOG_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_LOG_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			/* PutValue Error */
			case E_PUTVALUE_TAGNAME_NULL:
				// PutValue cases cover -231 to -239. The context, malloc and query-add codes
				// (-230, -240, -241) reach the default.
				returnString = "Tag name is null";
				break;
			case E_PUTVALUE_TAGNAME_EMPTY:
				returnString = "Tag name is empty string";
				break;
			case E_PUTVALUE_TAGNAME_TOO_LONG:
				returnString = "Tag name is too long";
				break;
			case E_PUTVALUE_TAGNAME_RESERVED:
				returnString = "Reserved tag name";
				break;
			case E_PUTVALUE_TAGVALUE_NULL:
				returnString = "Tag value is null";
				break;
			case E_PUTVALUE_TAGVALUE_EMPTY:
				returnString = "Tag value is empty string";
				break;
			case E_PUTVALUE_TAGVALUE_TOO_LONG:
				returnString = "Tag value is too long";
				break;
			case E_PUTVALUE_INSERT_FAILED:
				returnString = "Insertion failed";
				break;
			case E_PUTVALUE_BUFFER_OVERFLOW:
				returnString = "Buffer overflow";
				break;

			/* GetValue Error */
			case E_GETVALUE_TAGNAME_NULL:
				// GetValue and PutValue both report "Tag name is null" and "Tag name is empty
				// string", so the text alone cannot tell -231 from -250.
				returnString = "Tag name is null";
				break;
			case E_GETVALUE_TAGNAME_EMPTY:
				returnString = "Tag name is empty string";
				break;
			case E_GETVALUE_TAGNAME_NOT_FOUND:
				returnString = "Tag name is not found";
				break;
			case E_GETVALUE_INDEX_OUTOFBOUND:
				returnString = "Index is out of bound";
				break;
			case E_GETVALUE_TARGET_NULL:
				returnString = "Target string is null";
				break;

			/* Encryption Error */
			case E_ENC_DATA_NULL:
				// Encryption cases cover -300 to -305, decryption -310 to -315, hashing -320 to
				// -324. Each group's malloc and query-add codes reach the default, and the three
				// groups share wording, so only the code tells which operation failed.
				returnString = "Data is null";
				break;
			case E_ENC_PASSWORD_NULL:
				returnString = "Password is null";
				break;
			case E_ENC_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_ENC_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_ENC_RESULTMSG_NOT_FOUND:
				returnString = "RESULTMSG tag is not found";
				break;
			case E_ENC_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			/* Decryption Error */
			case E_DEC_DATA_NULL:
				returnString = "Data is null";
				break;
			case E_DEC_PASSWORD_NULL:
				returnString = "Password is null";
				break;
			case E_DEC_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_DEC_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_DEC_RESULTMSG_NOT_FOUND:
				returnString = "RESULTMSG is not found";
				break;
			case E_DEC_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			/* Hashing Error */
			case E_HASH_DATA_NULL:
				returnString = "Data is null";
				break;
			case E_HASH_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_HASH_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_HASH_RESULTMSG_NOT_FOUND:
				returnString = "RESULTMSG tag is not found";
				break;
			case E_HASH_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			/* Random Error */
			case E_RAND_RESULT_NOT_FOUND:
				// Random cases cover -331 to -335, and extended random cases cover -340 to -344.
				// -330, -336, -337, -345 and -346 reach the default.
				returnString = "RESULT tag is not found";
				break;
			case E_RAND_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_RAND_RESULTMSG_NOT_FOUND:
				returnString = "RESULTMSG tag is not found";
				break;
			case E_RAND_RESULTMSG_INVALID_VALUE:
				returnString = "Invalid RESULTMSG value";
				break;
			case E_RAND_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			case E_RANDEX_SIZE_OUTOFBOUND:
				returnString = "Size is out of bound";
				break;
			case E_RANDEX_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_RANDEX_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_RANDEX_RESULTMSG_NOT_FOUND:
				returnString = "RESULTMSG tag is not found";
				break;
			case E_RANDEX_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			/* MAC Error */
			case E_MAC_NOT_IMPLEMENTED:
				returnString = "It is not implemented";
				break;

			////////////////////////////////////////////
			/* Token Service Errors */
			////////////////////////////////////////////

			/* MakeSimpleToken Error */
			case E_MSTOKEN_USERID_NULL:
				// MakeSimpleToken cases cover -401 to -411. Its wording matches MakeToken's, so
				// -408 and -427 both give "RESULT tag is not found".
				returnString = "User ID is null";
				break;
			case E_MSTOKEN_TARGET_NULL:
				returnString = "Target ID is null";
				break;
			case E_MSTOKEN_VER_INVALID:
				returnString = "Invalid version value";
				break;
			case E_MSTOKEN_TARGET_TOO_LONG:
				returnString = "Target ID is too long";
				break;
			case E_MSTOKEN_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_MSTOKEN_TOKEN_ALREADY_EXIST:
				returnString = "Token already exist";
				break;
			case E_MSTOKEN_NO_APIKEY:
				returnString = "No API key exist";
				break;
			case E_MSTOKEN_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_MSTOKEN_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_MSTOKEN_RESULT_TOKEN_NOT_FOUND:
				returnString = "Return token is not found";
				break;
			case E_MSTOKEN_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			/* MakeToken Error */
			case E_MTOKEN_SESSIONTOKEN_NULL:
				// MakeToken cases cover -421 to -430 plus -433. The context (-420), malloc (-431)
				// and query-add (-432) codes reach the default.
				returnString = "Session Token is null";
				break;
			case E_MTOKEN_TARGET_NULL:
				returnString = "Target ID is null";
				break;
			case E_MTOKEN_VER_INVALID:
				returnString = "Invalid version value";
				break;
			case E_MTOKEN_TARGET_TOO_LONG:
				returnString = "Taget ID is too long";
				break;
			case E_MTOKEN_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_MTOKEN_TOKEN_ALREADY_EXIST:
				returnString = "Token already exist";
				break;
			case E_MTOKEN_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_MTOKEN_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_MTOKEN_RESULT_TOKEN_NOT_FOUND:
				returnString = "Return token is not found";
				break;
			case E_MTOKEN_REQUEST_FAILED:
				returnString = "Request failed";
				break;
			case E_MTOKEN_SEC_ID_NULL:
				returnString = "SEC ID is null";
				break;

			/* VerifyToken Errors */
			case E_VTOKEN_TOKEN_NULL:
				// VerifyToken cases cover -441 to -448 and -451 to -453. -446 and -447 report
				// insertion failures of TOKENDATA and CLT values, while -440, -449 and -450 reach
				// the default.
				returnString = "Token is null";
				break;
			case E_VTOKEN_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_VTOKEN_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_VTOKEN_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_VTOKEN_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_VTOKEN_RESULT_CLT_NULL:
				returnString = "CLT value insertion failed";
				break;
			case E_VTOKEN_RESULT_USERDATA_NULL:
				returnString = "TOKENDATA value insertion failed";
				break;
			case E_VTOKEN_REQUEST_FAILED:
				returnString = "Request failed";
				break;
			case E_VTOKEN_SEC_ID_NULL:
				returnString = "Security ID is null";
				break;
			case E_VTOKEN_TOKEN_SEC_ID_NULL:
				returnString = "Token getValue Security ID is null";
				break;
			case E_VTOKEN_SEC_ID_INVALID:
				returnString = "Token getValue SecId and App SecId is invalid";
				break;


			/* RegUS Errors */
			case E_REGUS_USERID_NULL:
				// RegUS cases cover -501 to -508. -500, -509, -510 and -511 reach the default.
				returnString = "User ID is null";
				break;
			case E_REGUS_USERID_TOO_LONG:
				returnString = "User ID is too long";
				break;
			case E_REGUS_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_REGUS_NO_APIKEY:
				returnString = "No API key exist";
				break;
			case E_REGUS_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_REGUS_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_REGUS_RESULT_TOKEN_NOT_FOUND:
				returnString = "Return token is not found";
				break;
			case E_REGUS_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			/* UnRegUS Errors */
			case E_UNREGUS_TOKEN_NULL:
				// UnRegUS cases cover -521 to -526. The context, malloc and query-add codes (-520,
				// -527, -528) reach the default.
				returnString = "Token is null";
				break;
			case E_UNREGUS_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_UNREGUS_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_UNREGUS_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_UNREGUS_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_UNREGUS_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			/* GetSessionTime Errors */
			case E_GETSESSIONTIME_TOKEN_NULL:
				// Every GetSessionTime code from -530 to -539 has a case here.
				returnString = "Token is null";
				break;
			case E_GETSESSIONTIME_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_GETSESSIONTIME_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_GETSESSIONTIME_IPADDR_INVALID:
				returnString = "Invalid IP address value";
				break;
			case E_GETSESSIONTIME_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_GETSESSIONTIME_REQUEST_FAILED:
				returnString = "Request failed";
				break;
			case E_GETSESSIONTIME_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_GETSESSIONTIME_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_GETSESSIONTIME_RESULT_TOKEN_NOT_FOUND:
				returnString = "Return token is not found";
				break;
			case E_GETSESSIONTIME_SESSION_TIMEOUT:
				returnString = "Session Time out";
				break;

			/* GetUS Errors */
			case E_GETUS_USERID_NULL:
				// Every GetUS code from -540 to -546 has a case. E_GETUS_NO_APIKEY (-542) reads
				// "No API key exist".
				returnString = "User ID is null";
				break;
			case E_GETUS_USERID_TOO_LONG:
				returnString = "User ID is too long";
				break;
			case E_GETUS_NO_APIKEY:
				returnString = "No API key exist";
				break;
			case E_GETUS_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_GETUS_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_GETUS_RESULT_TOKEN_NOT_FOUND:
				returnString = "Return token is not found";
				break;
			case E_GETUS_REQUEST_FAILED:
				returnString = "Request failed";
				break;


			// UserAdd cases cover -601 to -608. E_USERADD_NO_APIKEY (-605) reads "Invalid API
			// key", while the other groups' NO_APIKEY codes read "No API key exist".
			case E_USERADD_USERID_NULL:
				returnString = "User ID is null";
				break;
			case E_USERADD_NAME_NULL:
				returnString = "Name is null";
				break;
			case E_USERADD_OUS_NULL:
				returnString = "Ous is null";
				break;
			case E_USERADD_USERID_TOO_LONG:
				returnString = "User ID is too long";
				break;
			case E_USERADD_NO_APIKEY:
				returnString = "Invalid API key";
				break;
			case E_USERADD_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_USERADD_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_USERADD_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			// UserView cases cover -621 to -627. -620, -628 and -629 reach the default.
			case E_USERVIEW_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_USERVIEW_TOKEN_INVLAID:
				returnString = "Invalid token value";
				break;
			case E_USERVIEW_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_USERVIEW_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_USERVIEW_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_USERVIEW_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_USERVIEW_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			// UserModify cases cover -631 to -636. -630, -637 and -638 reach the default.
			case E_USERMODIFY_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_USERMODIFY_TOKEN_INVALID:
				returnString = "Invalid token value";
				break;
			case E_USERMODIFY_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_USERMODIFY_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_USERMODIFY_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_USERMODIFY_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			// UserModifyPwd cases cover -641 to -649. -640, -650 and -651 reach the default.
			case E_USERMPWD_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_USERMPWD_TOKEN_INVALID:
				returnString = "Invalid token value";
				break;
			case E_USERMPWD_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_USERMPWD_CURRENT_PWD_NULL:
				returnString = "Current Password is null";
				break;
			case E_USERMPWD_NEW_PWD_NULL:
				returnString = "New Password is null";
				break;
			case E_USERMPWD_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_USERMPWD_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_USERMPWD_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_USERMPWD_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			// UserDisable cases cover -661 to -667. -660, -668 and -669 reach the default.
			case E_USERDISABLE_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_USERDISABLE_PASSWORD_NULL:
				returnString = "Password is null";
				break;
			case E_USERDISABLE_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_USERDISABLE_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_USERDISABLE_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_USERDISABLE_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_USERDISABLE_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			// UserSearch cases cover -671 to -675. -670, -676 and -677 reach the default.
			case E_USERSEARCH_USERID_NULL:
				returnString = "User ID is null";
				break;
			case E_USERSEARCH_USERID_TOO_LONG:
				returnString = "User ID is too long";
				break;
			case E_USERSEARCH_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_USERSEARCH_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_USERSEARCH_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			// Every UserLocked code from -680 to -685 has a case, and its request failure reads
			// "Request is failed".
			case E_USERLOCKED_USERID_NULL:
				returnString = "User ID is null";
				break;
			case E_USERLOCKED_USERID_TOO_LONG:
				returnString = "User ID is too long";
				break;
			case E_USERLOCKED_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_USERLOCKED_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_USERLOCKED_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_USERLOCKED_REQUEST_FAILED:
				returnString = "Request is failed";
				break;

			// Every UserPWDInit code from -690 to -695 has a case.
			case E_USERPWDINIT_UID_NULL:
				returnString = "UID is null";
				break;
			case E_USERPWDINIT_NEWPW_NULL:
				returnString = "NewPWD is null";
				break;
			case E_USERPWDINIT_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_USERPWDINIT_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_USERPWDINIT_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_USERPWDINIT_REQUEST_FAILED:
				returnString = "Request is failed";
				break;

			// AuthID cases cover -701 to -710 plus -715. The context (-700), malloc (-711),
			// query-add (-712), hash (-713, -714) and security-ID (-716) codes reach the default.
			case E_AUTHID_USERID_NULL:
				returnString = "User ID is null";
				break;
			case E_AUTHID_USERID_INVALID:
				returnString = "Invalid User ID value";
				break;
			case E_AUTHID_USERID_TOO_LONG:
				returnString = "User ID is too long";
				break;

			case E_AUTHID_USERPWD_TOO_LONG:
				returnString = "User Password is too long";
				break;

			case E_AUTHID_IPADDR_NULL:
				returnString = "IP address is null";
				break;
			case E_AUTHID_IPADDR_INVALID:
				returnString = "Invalid IP address value";
				break;
			case E_AUTHID_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_AUTHID_NO_APIKEY:
				returnString = "No API key exist";
				break;
			case E_AUTHID_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_AUTHID_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_AUTHID_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			// AuthDN cases cover -721 to -729. -720, -730 and -731 reach the default.
			case E_AUTHDN_DN_NULL:
				returnString = "DN is null";
				break;
			case E_AUTHDN_DN_INVALID:
				returnString = "Invalid DN value";
				break;
			case E_AUTHDN_IPADDR_NULL:
				returnString = "IP address is null";
				break;
			case E_AUTHDN_IPADDR_INVALID:
				returnString = "Invalid IP address value";
				break;
			case E_AUTHDN_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_AUTHDN_NO_APIKEY:
				returnString = "No API key exist";
				break;
			case E_AUTHDN_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_AUTHDN_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_AUTHDN_REQUEST_FAILED:
				returnString = "Request failed";
				break;

			// GetPermission cases cover -740 to -748 and the organization-ID codes -751 and -752.
			// -749, -750 and -753 to -755 reach the default.
			case E_GETPERM_SRDN_NULL:
				returnString = "SRDN is null";
				break;
			case E_GETPERM_SRDN_INVALID:
				returnString = "Invalid SRDN value";
				break;
			case E_GETPERM_TOKEN_INVALID:
				returnString = "Invalid token value";
				break;
			case E_GETPERM_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_GETPERM_IPADDR_INVALID:
				returnString = "Invalid IP address value";
				break;
			case E_GETPERM_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_GETPERM_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_GETPERM_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_GETPERM_REQUEST_FAILED:
				returnString = "Request failed";
				break;
			case E_GETPERM_ORGID_NULL:
				returnString = "Organization ID is null";
				break;
			case E_GETPERM_ORGID_INVALID:
				returnString = "Invalid Organization ID value";
				break;
				
			// ServiceList cases cover -760 to -772 and the DB codes -777 to -779. -773 to -776
			// (malloc, query-add, resource type and option) reach the default.
			case E_SRVLIST_SBASE_NULL:
				returnString = "SBase is null";
				break;
			case E_SRVLIST_SBASE_INVALID:
				returnString = "Invalid SBase value";
				break;
			case E_SRVLIST_SCOPE_NULL:
				returnString = "Scope is null";
				break;
		 	case E_SRVLIST_SCOPE_EMPTY:
				returnString = "Scope is empty string";
				break;
			case E_SRVLIST_SCOPE_INVALID:
				returnString = "Invalid scope";
				break;
			case E_SRVLIST_TOKEN_INVALID:
				returnString = "Invalid token value";
				break;
			case E_SRVLIST_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_SRVLIST_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_SRVLIST_IPADDR_INVALID:
				returnString = "Invalid IP address value";
				break;
			case E_SRVLIST_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_SRVLIST_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_SRVLIST_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_SRVLIST_REQUEST_FAILED:
				returnString = "Request failed";
				break;
			case E_SRVLIST_DB_CONNECTION_ALLOW:
				returnString = "DB connection is not allowed";
				break;
			case E_SRVLIST_DB_USERID_EMPTY:
				returnString = "UserId is empty string";
				break;
			case E_SRVLIST_DB_ERROR:
				returnString = "DB error";
				break;
				
			// Every GetSchema code from -780 to -788 has a case. Its request failure reads in
			// lower case, "request failed".
			case E_GETSCHEMA_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_GETSCHEMA_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_GETSCHEMA_ATTR_NULL:
				returnString = "Attribute name is null";
				break;
			case E_GETSCHEMA_ATTR_EMPTY:
				returnString = "Attribute name is empty string";
				break;
			case E_GETSCHEMA_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_GETSCHEMA_REQUEST_FAILED:
				returnString = "request failed";
				break;
			case E_GETSCHEMA_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			// E_GETSCHEMA_RESULTMSG_NOT_FOUND (-787) is reported as a missing VALUE tag. It is the
			// one RESULTMSG-named code whose text names a different tag.
			case E_GETSCHEMA_RESULTMSG_NOT_FOUND:
				returnString = "VALUE tag is not found";
				break;
			case E_GETSCHEMA_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;

			// These cases use the group bases -800 to -850, which equal the six NOT_IMPLEMENTED
			// codes, so each of those codes maps here.
			case E_ADMINUSERADD:
				returnString = "It is not implemented";
				break;
			case E_ADMINUSERSEARCH:
				returnString = "It is not implemented";
				break;
			case E_ADMINUSERDELETE:
				returnString = "It is not implemented";
				break;
			case E_ADMINUSERSTATUS:
				returnString = "It is not implemented";
				break;
			case E_ADMINUSERMODIFY:
				returnString = "It is not implemented";
				break;
			case E_ADMINUSERMODIFYPWD:
				returnString = "It is not implemented";
				break;

			// Create user-data cases cover -900 to -907 except -903 (E_CUSERDATA_USERDATA_EMPTY),
			// which reaches the default.
			case E_CUSERDATA_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_CUSERDATA_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_CUSERDATA_USERDATA_NULL:
				returnString = "User data is null";
				break;
			case E_CUSERDATA_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_CUSERDATA_REQUEST_FAILED:
				returnString = "Request failed";
				break;
			case E_CUSERDATA_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_CUSERDATA_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;

			// Every delete user-data code has a case. Its messages match the create group's for
			// token, IP and request failures.
			case E_DUSERDATA_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_DUSERDATA_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_DUSERDATA_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_DUSERDATA_REQUEST_FAILED:
				returnString = "Request failed";
				break;
			case E_DUSERDATA_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_DUSERDATA_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;

			// Every get user-data code from -920 to -926 has a case.
			case E_GUSERDATA_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_GUSERDATA_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_GUSERDATA_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_GUSERDATA_REQUEST_FAILED:
				returnString = "Request failed";
				break;
			case E_GUSERDATA_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_GUSERDATA_RESULTMSG_NOT_FOUND:
				returnString = "RESULTMSG tag is not found";
				break;
			case E_GUSERDATA_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;

			// Every update user-data code from -930 to -941 has a case. The messages name the step
			// that failed, createUserData() or getUserData(), which separates the add phase from
			// the get phase.
			case E_UUSERDATA_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_UUSERDATA_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_UUSERDATA_USERDATA_NULL:
				returnString = "User data is null";
				break;
			case E_UUSERDATA_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_UUSERDATA_USERDATA_ALREADY_EXIST:
				returnString = "User data is already exist in Policy Server";
				break;
			case E_UUSERDATA_ADD_REQUEST_FAILED:
				returnString = "Request in createUserData() is failed";
				break;
			case E_UUSERDATA_ADD_RESULT_NOT_FOUND:
				returnString = "RESULT tag in createUserData() is not found";
				break;
			case E_UUSERDATA_ADD_RESULT_INVALID:
				returnString = "Invalid RESULT value in createUserData()";
				break;
			case E_UUSERDATA_GET_REQUEST_FAILED:
				returnString = "Request in getUserData() is failed";
				break;
			case E_UUSERDATA_GET_RESULT_NOT_FOUND:
				returnString = "RESULT tag in getUserData() is not found";
				break;
			case E_UUSERDATA_GET_RESULTMSG_NOT_FOUND:
				returnString = "RESULTMSG tag in getUserData() is not found";
				break;
			case E_UUSERDATA_GET_RESULT_INVALID:
				returnString = "Invalid RESULT value in getUserData()";
				break;

			// Get and delete tag codes share wording, so -950 and -952 give the same text and only
			// the code tells them apart.
			case E_USERDATATAG_GET_NO_TAG:
				returnString = "Tag value is not exist";
				break;
			case E_USERDATATAG_GET_INVALID_TAGNAME:
				returnString = "Tag name is null or empty string";
				break;
			case E_USERDATATAG_DEL_NO_TAG:
				returnString = "Tag value is not exist";
				break;
			case E_USERDATATAG_DEL_INVALID_TAGNAME:
				returnString = "Tag name is null or empty string";
				break;

			////////////////////////////////////////////
			/* AuthInfo Errors */
			////////////////////////////////////////////

			/* GetSrvTree Errors */
			case E_GETSRVTREE_TOKEN_NULL:
				// AuthInfo values (-10000 and below) reach these cases because the range tests
				// stop at -4999. Every GetSrvTree code from -10000 to -10007 is listed.
				returnString = "Token is null";
				break;
			case E_GETSRVTREE_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_GETSRVTREE_SSID_NULL:
				returnString = "SSID is null";
				break;
			case E_GETSRVTREE_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_GETSRVTREE_REQUEST_FAILED:
				returnString = "Request is failed";
				break;
			case E_GETSRVTREE_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_GETSRVTREE_RESULTMSG_NOT_FOUND:
				returnString = "RESULTMSG tag is not found";
				break;
			case E_GETSRVTREE_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;

			/* GetAProfile Errors */
			case E_GETAPROFILE_TOKEN_NULL:
				// Every GetAProfile code from -10010 to -10018 has a case.
				returnString = "Token is null";
				break;
			case E_GETAPROFILE_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_GETAPROFILE_SID_NULL:
				returnString = "SID is null";
				break;
			case E_GETAPROFILE_SID_EMPTY:
				returnString = "SID is empty";
				break;
			case E_GETAPROFILE_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_GETAPROFILE_REQUEST_FAILED:
				returnString = "Request is failed";
				break;
			case E_GETAPROFILE_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_GETAPROFILE_RESULTMSG_NOT_FOUND:
				returnString = "RESULTMSG tag is not found";
				break;
			case E_GETAPROFILE_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;

			/* ModAccountPwd Errors */
			case E_MODACCOUNTPWD_TOKEN_NULL:
				// ModAccountPwd cases cover -10020 to -10031. E_MODACCOUNTPWD_UID_EMPTY (-10032)
				// has no case and reaches the default.
				returnString = "Token is null";
				break;
			case E_MODACCOUNTPWD_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_MODACCOUNTPWD_SID_NULL:
				returnString = "SID is null";
				break;
			case E_MODACCOUNTPWD_SID_EMPTY:
				returnString = "SID is empty";
				break;
			case E_MODACCOUNTPWD_PWD_NULL:
				returnString = "PWD is null";
				break;
			case E_MODACCOUNTPWD_NPWD_NULL:
				returnString = "NPWD is null";
				break;
			case E_MODACCOUNTPWD_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_MODACCOUNTPWD_REQUEST_FAILED:
				returnString = "Request is failed";
				break;
			case E_MODACCOUNTPWD_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_MODACCOUNTPWD_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_MODACCOUNTPWD_CONTEXT_NULL:
				returnString = "Context is null";
				break;
			case E_MODACCOUNTPWD_UID_NULL:
				returnString = "UID is null";
				break;

			/* ModAccountID Errors */
			case E_MODACCOUNTID_TOKEN_NULL:
				// Every ModAccountID code from -10040 to -10051 has a case, its context code
				// included.
				returnString = "Token is null";
				break;
			case E_MODACCOUNTID_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_MODACCOUNTID_SID_NULL:
				returnString = "SID is null";
				break;
			case E_MODACCOUNTID_SID_EMPTY:
				returnString = "SID is empty";
				break;
			case E_MODACCOUNTID_UID_NULL:
				returnString = "UID is null";
				break;
			case E_MODACCOUNTID_UID_EMPTY:
				returnString = "UID is empty";
				break;
			case E_MODACCOUNTID_PWD_NULL:
				returnString = "PWD is null";
				break;
			case E_MODACCOUNTID_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_MODACCOUNTID_REQUEST_FAILED:
				returnString = "Request is failed";
				break;
			case E_MODACCOUNTID_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_MODACCOUNTID_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_MODACCOUNTID_CONTEXT_NULL:
				returnString = "Context is null";
				break;

			/* AddAccountProfile Errors */
			case E_ADDACCOUNTPROFILE_TOKEN_NULL:
				// Every AddAccountProfile code from -10060 to -10071 has a case. No
				// DelAccountProfile case follows, so -10080 to -10089 reach the default.
				returnString = "Token is null";
				break;
			case E_ADDACCOUNTPROFILE_TOKEN_EMPTY:
				returnString = "Token is empty string";
				break;
			case E_ADDACCOUNTPROFILE_SID_NULL:
				returnString = "SID is null";
				break;
			case E_ADDACCOUNTPROFILE_SID_EMPTY:
				returnString = "SID is empty";
				break;
			case E_ADDACCOUNTPROFILE_UID_NULL:
				returnString = "UID is null";
				break;
			case E_ADDACCOUNTPROFILE_UID_EMPTY:
				returnString = "UID is empty";
				break;
			case E_ADDACCOUNTPROFILE_PWD_NULL:
				returnString = "PWD is null";
				break;
			case E_ADDACCOUNTPROFILE_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_ADDACCOUNTPROFILE_REQUEST_FAILED:
				returnString = "Request is failed";
				break;
			case E_ADDACCOUNTPROFILE_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_ADDACCOUNTPROFILE_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_ADDACCOUNTPROFILE_CONTEXT_NULL:
				returnString = "Context is null";
				break;

			// GroupList cases cover -790 to -796. -797 and -798 reach the default.
			case E_GRPLIST_TOKEN_INVALID:
				returnString = "Invalid token value";
				break;
			case E_GRPLIST_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_GRPLIST_IPADDR_INVALID:
				returnString = "Invalid IP address value";
				break;
			case E_GRPLIST_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_GRPLIST_RESULT_NOT_FOUND:
				returnString = "RESULT tag is not found";
				break;
			case E_GRPLIST_RESULT_INVALID:
				returnString = "Invalid RESULT value";
				break;
			case E_GRPLIST_REQUEST_FAILED:
				returnString = "Request failed";
				break;
				
			////////////////////////////////////////////
			/* SLO Errors */
			////////////////////////////////////////////
			
			// E_SLO_COMMON
			
			case E_SLO_COMMON_MALFORMED_URL_EXCEPTION:
			    // The common E_SLO codes -20801 to -20804 each have a message, as do the AuthID,
			    // VerifyToken, GetPermission and GETRPERM groups. The RegUS, resource-profile and
			    // member codes have no case.
			    returnString = "Malformed URL Exception";
				break;
			case E_SLO_COMMON_IOEXCEPTION:
			    returnString = "Input/Output Exception";
				break;
				
			case E_SLO_TOKEN_NULL:
			    returnString = "Token is null";
				break;
			case E_SLO_SERVER_NAME_NULL:
			    returnString = "ServerName is null";
				break;
				
			// E_SLO_AUTHID
			case E_SLO_AUTHID_MODENAME_WRONG:
			    // The mode, request, domain URL and session-ID messages repeat across the four
			    // E_SLO groups, so -20811 and -20821 both read "Mode name is wrong".
			    returnString = "Mode name is wrong";
				break;
			case E_SLO_AUTHID_REQUEST_NULL:
			    returnString = "Request is null";
				break;
			case E_SLO_AUTHID_DOMAINURL_NULL:
			    returnString = "Domain URL is null";
				break;
			case E_SLO_AUTHID_JSESSIONID_NULL:
			    returnString = "jSession ID is null";
				break;
				
			// E_SLO_VERIFYTOKEN
			case E_SLO_VERIFYTOKEN_MODENAME_WRONG:
			    // Every code from -20821 to -20825 has a case. The verify error reads "Token
			    // Verify is error", with a lower-case "error" unlike the two permission groups.
			    returnString = "Mode name is wrong";
				break;
			case E_SLO_VERIFYTOKEN_REQUEST_NULL:
			    returnString = "Request is null";
				break;
			case E_SLO_VERIFYTOKEN_DOMAINURL_NULL:
			    returnString = "Domain URL is null";
				break;
			case E_SLO_VERIFYTOKEN_JSESSIONID_NULL:
			    returnString = "jSessionID is null";
				break;
			case E_SLO_VERIFYTOKEN_VERIFY_ERROR:
			    returnString = "Token Verify is error";
				break;
				
			// E_SLO_GETPERMISSION
			case E_SLO_GETPERM_MODENAME_WRONG:
			    // Every code from -20831 to -20836 has a case.
			    returnString = "Mode name is wrong";
				break;
			case E_SLO_GETPERM_REQUEST_NULL:
			    returnString = "Request is null";
				break;
			case E_SLO_GETPERM_DOMAINURL_NULL:
			    returnString = "Domain URL is null";
				break;
			case E_SLO_GETPERM_JSESSIONID_NULL:
			    returnString = "jSessionID is null";
				break;
			case E_SLO_GETPERM_VERIFY_ERROR:
			    returnString = "Token Verify is Error";
				break;
			case E_SLO_GETPERM_PERMISSION_NULL:
			    returnString = "Permission is null";
				break;
				
			// E_SLO_GETRPERMISSION
			case E_SLO_GETRPERM_MODENAME_WRONG:
			    // Every code from -20841 to -20846 has a case, with the same texts as the
			    // GetPermission group.
			    returnString = "Mode name is wrong";
				break;
			case E_SLO_GETRPERM_REQUEST_NULL:
			    returnString = "Request is null";
				break;
			case E_SLO_GETRPERM_DOMAINURL_NULL:
			    returnString = "Domain URL is null";
				break;
			case E_SLO_GETRPERM_JSESSIONID_NULL:
			    returnString = "jSessionID is null";
				break;
			case E_SLO_GETRPERM_VERIFY_ERROR:
			    returnString = "Token Verify is Error";
				break;
			case E_SLO_GETRPERM_PERMISSION_NULL:
			    returnString = "Permission is null";
				break;	
				
			/* User DN Service Errors */
			case E_USERDN_LIST_DN_NULL:
				// The user DN cases cover every named code from -20901 to -20944 except the group
				// bases -20910 and -20930.
				returnString = "DN is null";
				break;
			case E_USERDN_LIST_DN_INVALID:
				returnString = "Invalid DN value";
				break;
			case E_USERDN_LIST_DB_ERROR:
				returnString = "DB error";
				break;
			case E_USERDN_LIST_DB_CONNECTION_ALLOW:
				returnString = "DB connection is not allowed";
				break;
			// Add and delete share their token, IP, DN and DB wording, so -20911 and -20931 both
			// read "Invalid token value".
			case E_USERDN_ADD_TOKEN_INVALID:
				returnString = "Invalid token value";
				break;
			case E_USERDN_ADD_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_USERDN_ADD_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_USERDN_ADD_IPADDR_INVALID:
				returnString = "Invalid IP address value";
				break;
			case E_USERDN_ADD_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_USERDN_ADD_DN_NULL:
				returnString = "DN is null";
				break;
			case E_USERDN_ADD_DN_INVALID:
				returnString = "Invalid DN value";
				break;
			case E_USERDN_ADD_DB_USERID_EMPTY:
				returnString = "UserId is empty string";
				break;
			case E_USERDN_ADD_DN_ALREADY_EXIST:
				returnString = "DN already exist";
				break;
			case E_USERDN_ADD_DB_ERROR:
				returnString = "DB error";
				break;
			case E_USERDN_ADD_DB_CONNECTION_ALLOW:
				returnString = "DB connection is not allowed";
				break;
			case E_USERDN_ADD_USERID_NULL:
				returnString = "User ID is null";
				break;
			case E_USERDN_ADD_USERID_EMPTY:
				returnString = "User ID is empty";
				break;
			case E_USERDN_ADD_USERID_TOO_LONG:
				returnString = "User ID is too long";
				break;
		
			case E_USERDN_DELETE_TOKEN_INVALID:
				returnString = "Invalid token value";
				break;
			case E_USERDN_DELETE_TOKEN_TOO_LONG:
				returnString = "Token is too long";
				break;
			case E_USERDN_DELETE_TOKEN_NULL:
				returnString = "Token is null";
				break;
			case E_USERDN_DELETE_IPADDR_INVALID:
				returnString = "Invalid IP address value";
				break;
			case E_USERDN_DELETE_IPADDR_TOO_LONG:
				returnString = "IP address is too long";
				break;
			case E_USERDN_DELETE_DN_NULL:
				returnString = "DN is null";
				break;
			case E_USERDN_DELETE_DN_INVALID:
				returnString = "Invalid DN value";
				break;
			case E_USERDN_DELETE_DB_USERID_EMPTY:
				returnString = "UserId is empty string";
				break;
			case E_USERDN_DELETE_DN_NOT_FOUND:
				returnString = "DN is not found";
				break;
			case E_USERDN_DELETE_DB_ERROR:
				returnString = "DB error";
				break;
			case E_USERDN_DELETE_DB_CONNECTION_ALLOW:
				returnString = "DB connection is not allowed";
				break;
			case E_USERDN_DELETE_USERID_NULL:
				returnString = "User ID is null";
				break;
			case E_USERDN_DELETE_USERID_EMPTY:
				returnString = "User ID is empty";
				break;
			case E_USERDN_DELETE_USERID_TOO_LONG:
				returnString = "User ID is too long";
				break;
			
				
			// Reached by any value without a case: codes named in this class but not listed, such
			// as -104 or -10089, values between named codes such as -117, and unrelated numbers
			// such as 101.
			default:
				returnString = "SSO Internal Error or Unknown Error";
				break;
			}
		}
		// Always a non-null message, because every range branch sets the text and the switch has a
		// default.
		return returnString;

	}

    /**
     * Returns true when the name equals one of eleven reserved tag strings: V, F, T, SS, A, E, K,
     * S, C, P and M. String.equals makes the test exact and case-sensitive, so "v" and " V" are
     * not reserved. A null argument throws NullPointerException at the first equals call. CIP and
     * UID, though declared among the reserved tags, are not in this set; isUserdataReservedTag
     * checks them.
     */
    public static boolean isTokenReservedTag(String sTagName)
    {
	    // Reserved TAG Definitions
        if(sTagName.equals(SsoConst.TAGVER) ||
           sTagName.equals(SsoConst.TAGFROM) ||
           sTagName.equals(SsoConst.TAGTO) ||
           sTagName.equals(SsoConst.TAGSS) ||
           sTagName.equals(SsoConst.TAGAID) ||
           sTagName.equals(SsoConst.TAGED) ||
           sTagName.equals(SsoConst.TAGKEY) ||
           sTagName.equals(SsoConst.TAGSGN) ||
           sTagName.equals(SsoConst.TAGCTIME) ||
           sTagName.equals(SsoConst.TAGPERIOD) ||
           sTagName.equals(SsoConst.TAGMAC)) return true;

        // Reached for every name that matched none of the eleven, including "VER" and "TO", which
        // differ from the reserved "V" and "T".
        return false;
    }

    /**
     * Returns true for CIP, UID and SS only, by the same exact, case-sensitive equals test, and
     * null throws NullPointerException. SS is reserved in both sets, so a check of either method
     * reports it, while CIP and UID are reserved only here.
     */
    public static boolean isUserdataReservedTag(String sTagName)
    {
        if(sTagName.equals(SsoConst.TAGCIP) ||
           sTagName.equals(SsoConst.TAGUID) ||
           sTagName.equals(SsoConst.TAGSS)
        ) return true;

        return false;
    }
    
    /**
     * Instance method over a static field: it needs an SsoConst object, built with the class's
     * default constructor. It returns the same string for every instance, the value also reachable
     * as SsoConst.version.
     */
    public String getVersion()
    {
    	return version;
    }
    
   

}
