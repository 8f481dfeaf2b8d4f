/*
 * Holds the connection, logging, fail-over and database settings for an SSO client, each starting
 * from a built-in default and then overwritten by the key/value lines of an sso.conf file. The
 * file-reading constructors call init, which reads the file line by line and sends each known key
 * to the matching String setter. Those setters parse text into ints or booleans, so a bad value
 * raises an exception that the constructors swallow, keeping whatever was set before it. The host
 * and port getters can switch to a main host and port that callers record with the setMain
 * methods, but only while fail-over is on and SsoUtil.timeValidate accepts the recorded time-out.
 * Two helpers look for the configuration directory, one through the user's home directory and
 * system properties and one by running the platform's environment-listing command.
 */
package SolviLix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.StringTokenizer;

public class SsoConfig {

    public static final String version = "5.0.02";
	/**
	 * Nothing in this class assigns it, so the file-reading constructors always call init and the
	 * second one always prints its messages to standard error.
	 */
	private static boolean debugMode = true;
	private static final String configFileName = "sso.conf";
	private static final String configDir = "XecureConf";
    private static final int     defaultPortNumber        = 7000;
    private static final String  defaultHostName          = "127.0.0.1";
    private static final boolean defaultAppendMode        = true;
    private static final int     defaultDebugLevel        = 4;
    private static final String  defaultApiKey            = "";
    private static final String  defaultServerID          = "";
    private static final String  defaultTokenVersion      = "23";
    
    /**
     * Fail-over defaults: off, with no fail-over host, one fail-over attempt and a fail-over time
     * of 5 handed to SsoUtil.timeValidate.
     */
    private static final boolean failOver                 = false;
    
	private static final int     failOverPortNumber       = 7000;
    private static final String  failOverHostName         = "";
    
    private static final int     maxFailOver              = 1;
    private static final int     failOverTime             = 5;
    
    private int     nPort;
	private String  sHost;
    private boolean bAppendMode;
    private int     nDebugLevel;
    private String  sApiKey;
    private String  sServerID;
    private String  sTokenVersion;
    
    private boolean bFailOver;
    /**
     * Kept as text despite its n prefix; the int default 7000 becomes "7000" in the no-argument
     * constructor.
     */
    private String  nFailOverPortNumber; 
    private String  sFailOverHostName;
    private int     nMaxFailOver;
    private int     nFailOverTime;

    /**
     * An empty string means no emergency code was configured.
     */
    private String sEmergencyErrorCode = "";

	/**
	 * Main host, port and time-out are empty, -1 and empty until a caller records them;
	 * getHostName and getPortNumber treat these values as unset.
	 */
	private String mainHostName = "";
	private int mainPortNumber = -1;
	private String mainTimeOut = "";

	//DbConnection Config
	private boolean bDBConnection = false;
	private String sDBConnectionType = "";
	private String sDBConnectionJndiName = "";
	private String sDBConnectionUrl = "";
	private String sDBConnectionUserName = "";
	private String sDBConnectionPassword = "";
	/**
	 * Pool sizes are kept as text and are never parsed here.
	 */
	private String sDBConnectionMaximumActive = "5";
	private String sDBConnectionMaximumIdle = "5";
	private boolean bP6Spy = false;
	private String sRealDriver = "";
	private boolean bSetBigStringTryClob = false;
	
	public SsoConfig() {
		nPort = defaultPortNumber;
		sHost = defaultHostName;
		bAppendMode = defaultAppendMode;
		nDebugLevel = defaultDebugLevel;
		sApiKey = defaultApiKey;
		sServerID = defaultServerID;
		sTokenVersion = defaultTokenVersion;
		bFailOver               = failOver;
		nFailOverPortNumber     = Integer.toString(failOverPortNumber);
		sFailOverHostName       = failOverHostName;
		nMaxFailOver            = maxFailOver;
		nFailOverTime           = failOverTime;
		
		
		
		try {
			// The bare file name is opened relative to the process's working directory; any
			// failure, including a missing file, is ignored and the defaults above stay.
			if (debugMode) init(configFileName);
		}
		catch (Exception x) {
			// BY Default, the config file is sso.conf
		}
	}
	
	/**
	 * Unlike the no-argument constructor, this one sets the API key to null and leaves the server
	 * ID, token version and fail-over fields at Java defaults (null, false and 0) unless the file
	 * sets them.
	 */
	public SsoConfig(String configFilePath) {
		nPort = defaultPortNumber;
		sHost = defaultHostName;
		bAppendMode = defaultAppendMode;
		nDebugLevel = defaultDebugLevel;
		sApiKey = null;
		
		if( debugMode ) {
			System.err.println("SSO: Explained Mode");
		}
		
		try {
			// The directory and file name are joined with the platform separator, so "/opt/conf"
			// becomes "/opt/conf/sso.conf".
			if ( debugMode ) init(configFilePath+File.separator+configFileName);
		}
		catch (Exception x) {
			// BY Default, the config file is sso.conf
			if( debugMode ) {
				System.err.println("SSO: Default Configuration Used");
			}
		}
	}

	/**
	 * Reads no file; the fields not assigned here keep their Java defaults or their field
	 * initialisers.
	 */
	public SsoConfig(int nPort, String sHost, boolean bAppendMode, int nDebugLevel) {
		this.nPort = nPort;
		this.sHost = sHost;
		this.bAppendMode = bAppendMode;
		this.nDebugLevel = nDebugLevel;
		this.sApiKey = null;
	}
	
	/**
	 * A NumberFormatException from a numeric setter leaves this method at once, so later lines of
	 * the file are not read, while earlier settings stay applied.
	 */
	public void init(String confFileName) throws FileNotFoundException, IOException {
		
		String line = null;
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(confFileName)));
			if( in != null ) {
				while ( (line = in.readLine()) != null ) {
					StringTokenizer st = new StringTokenizer(line, " \t\n\r");
					if ( !st.hasMoreTokens() ) { continue; }
					// Keys are lower-cased so "HostName" and "HOSTNAME" both match "hostname";
					// values keep their case.
					String token = st.nextToken().toLowerCase(Locale.KOREA);
					// Only a first token that starts with '#' marks a comment, so "hostname #x"
					// still sets the host to "#x".
					if ( token.length() > 0 && token.charAt(0) == '#') { continue; }
					// A key with no value is skipped and the earlier value stays.
					if ( !st.hasMoreTokens() ) { continue; }					
					// Only the second whitespace-separated token is used, so values cannot contain
					// spaces: "hostname a b" sets "a". Unknown keys are ignored, and a key that
					// appears twice keeps its last value.
					if ( token.equals("hostname") ) {
						setHostName(st.nextToken());
					}
					else if (token.equals("portnumber")) {
						setPortNumber(st.nextToken());
					}
					else if (token.equals("failover")) {
						setFailOver(st.nextToken());
					}
					else if (token.equals("maxfailover")) {
						setMaxFailOver(st.nextToken());
					}
					else if (token.equals("failoverhostname")) {
						setFailOverHostName(st.nextToken());
					}
					else if (token.equals("failoverportnumber")) {
						setFailOverPortNumber(st.nextToken());
					}
					else if (token.equals("failovertime")) {
						setFailOverTime(st.nextToken());
					}
					else if (token.equals("emergencyerrorcode")) {
						setEmergencyErrorCode(st.nextToken());
					}
					else if (token.equals("appendmode")) {
						setAppendMode(st.nextToken());
					}
					else if (token.equals("apikey")) {
						setApiKey(st.nextToken());
					}
					else if (token.equals("debuglevel")) {
						setDebugLevel(st.nextToken());
					}
					else if (token.equals("serverid")) {
						setServerID(st.nextToken());
					}
					else if (token.equals("tokenversion")) {
						setTokenVersion(st.nextToken());
					}	
					else if (token.equals("dbconnection")) {
						setDBConnection(st.nextToken());
					}
					else if (token.equals("dbconnectiontype")) {  
						setDBConnectionType(st.nextToken());
					}
					else if (token.equals("dbconnectionjndiname")) {  
						setDBConnectionJndiName(st.nextToken());
					}
					else if (token.equals("dbconnectionurl")) {  
						setDBConnectionUrl(st.nextToken());
					}
					else if (token.equals("dbconnectionusername")) {  
						setDBConnectionUserName(st.nextToken());
					}
					else if (token.equals("dbconnectionpassword")) {  
						setDBConnectionPassword(st.nextToken());
					}
					else if (token.equals("dbconnectionmaximumactive")) {  
						setDBConnectionMaximumActive(st.nextToken());
					}
					else if (token.equals("dbconnectionmaximumidle")) {  
						setDBConnectionMaximumIdle(st.nextToken());
					}
					else if (token.equals("p6spy")) {  
						setP6Spy(st.nextToken());
					}
					else if (token.equals("realdriver")) {  
						setRealDriver(st.nextToken());
					}
					else if (token.equals("setbigstringtryclob")) {  
						setSetBigStringTryClob(st.nextToken());
					}
				}
			}
		}
		finally {
			if( in != null ) {
				// Closing in finally also closes the file when a setter throws partway through.
				in.close();
			}
		}
	}
	
	/**
     * This function returns a portnumber.
     *
     * @return int portnumber.
     */
	public int getPortNumber() {
        /******************************************************
         * With fail-over on and a main time-out recorded, the main port
         * number is used while SsoUtil.timeValidate accepts the time-out;
         * otherwise the configured port number is used.
         ******************************************************/
        if(getFailOver() == true){
			if(!"".equals(mainTimeOut)){
				if(SsoUtil.timeValidate(mainTimeOut, getFailOverTime())){
					// -1 means no main port was recorded; for example, with fail-over on, a
					// non-empty time-out accepted by timeValidate and mainPortNumber 7100, the
					// result is 7100, but with -1 it falls back to nPort.
					if(mainPortNumber != -1){
						return mainPortNumber;
					} else {
						return nPort;
					}
				} else {
					return nPort;
				}
			} else {
				return nPort;
			}
        }else{
            return nPort;
        }
	}
	
	/**
     * This function returns a host name.
     *
     * @return String host name.
     */
	public String getHostName() {
		// Uses the same chain of checks as getPortNumber: mainHostName is returned only when
		// fail-over is on, mainTimeOut is non-empty, timeValidate accepts it and mainHostName is
		// non-empty; any failed check gives sHost.
		return (getFailOver() == true? (!"".equals(mainTimeOut)? (SsoUtil.timeValidate(mainTimeOut, getFailOverTime())? (!"".equals(mainHostName)? mainHostName : sHost) : sHost) : sHost) : sHost);
	}
	
	/**
     * This function returns append mode.
     *
     * @return boolean append mode. 
     */
	public boolean getAppendMode() {
		return bAppendMode;
	}
	
	/**
     * This function returns debug level.
     *
     * @return int debug level. 
     */
	public int getDebugLevel() {
		return nDebugLevel;
	}
	
	public boolean getDebugMode() {
		return debugMode;
	}
	
	/**
     * This function returns API key.
     *
     * @return String API key. 
     */
	public String getApiKey() {
		return sApiKey;
	}
	
	public String getServerID() {
		return sServerID;
	}
	
	public String getTokenVersion() {
		return sTokenVersion;
	}
	
	public String getEmergencyErrorCode() {
		return sEmergencyErrorCode;
	}
	
	public boolean getFailOver() {
		return bFailOver;
	}
	
	public String getFailOverPortNumber() {
		return nFailOverPortNumber;
	}
	
	public String getFailOverHostName() {
		return sFailOverHostName;
	}
	
	public int getMaxFailOver() {
		return nMaxFailOver;
	}
	
	public int getFailOverTime() {
		return nFailOverTime;
	}
	
	public boolean getDBConnection() {
		return bDBConnection;
	}
	
	public String getDBConnectionType() {
		return sDBConnectionType;
	}
	
	public String getDBConnectionJndiName() {
		return sDBConnectionJndiName;
	}
	
	public String getDBConnectionUrl() {
		return sDBConnectionUrl;
	}
	
	public String getDBConnectionUserName() {
		return sDBConnectionUserName;
	}
	
	public String getDBConnectionPassword() {
		return sDBConnectionPassword;
	}
	
	public String getDBConnectionMaximumActive() {
		return sDBConnectionMaximumActive;
	}
	
	public String getDBConnectionMaximumIdle() {
		return sDBConnectionMaximumIdle;
	}
	
	public boolean getP6Spy() {
		return bP6Spy;
	}
	
	public String getRealDriver() {
		return sRealDriver;
	}
	
	public boolean getSetBigStringTryClob() {
		return bSetBigStringTryClob;
	}
	 
	/**************************************
	 * Below are setter member functions.
	 **************************************/
	public void setPortNumber(int PortNumber) {
		nPort = PortNumber;
	}
	
	public void setPortNumber(String PortNumber) {
		if (PortNumber == null) throw new IllegalArgumentException();
		// Non-numeric text throws NumberFormatException, so "70a0" stops init and leaves the port
		// unchanged.
		nPort = Integer.parseInt(PortNumber);
	}
	
	public void setHostName(String HostName) {
		if (HostName == null) throw new IllegalArgumentException();
		sHost = HostName;
	}
	
	public void setAppendMode(boolean AppendMode) {
		bAppendMode = AppendMode;
	}
	
	public void setAppendMode(String AppendMode) {
		if (AppendMode == null) throw new IllegalArgumentException();
		// Only "true" in any letter case turns the mode on; "yes" or "1" turn it off.
		if ( AppendMode.toLowerCase(Locale.KOREA).equals("true") ) {
			bAppendMode = true;
		}
		else {
			bAppendMode = false;
		}
	}
	
	public void setDebugLevel(int DebugLevel) {
		nDebugLevel = DebugLevel;
	}
	
	public void setDebugLevel(String DebugLevel) {
		if (DebugLevel == null) throw new IllegalArgumentException();
		nDebugLevel = Integer.parseInt(DebugLevel);
	}
	
	public void setApiKey(String ApiKey) {
		if (ApiKey == null) throw new IllegalArgumentException();
		sApiKey = ApiKey;
	}
	
	public void setServerID(String ServerID) {
		if (ServerID == null) throw new IllegalArgumentException();
		sServerID = ServerID;
	}
	
	public void setTokenVersion(String TokenVersion) {
		if (TokenVersion == null) throw new IllegalArgumentException();
		sTokenVersion = TokenVersion;
	}
	
	public void setFailOver(String FailOver) {
		if ( null == FailOver) throw new IllegalArgumentException();
		// Fail-over is what lets getHostName and getPortNumber return the main host and port.
		if ( FailOver.toLowerCase(Locale.KOREA).equals("true") ) {
			bFailOver = true;
		}
		else {
			bFailOver = false;
		}
	}
	
	public void setFailOverPortNumber(String FailOverPortNumber) {
		if (FailOverPortNumber == null) throw new IllegalArgumentException();
		// Stored as given without a numeric check, unlike setPortNumber.
		nFailOverPortNumber = FailOverPortNumber;
	}
	
	public void setFailOverHostName(String FailOverHostName) {
		if ( null == FailOverHostName) throw new IllegalArgumentException();
		sFailOverHostName = FailOverHostName;
	}
	
	public void setMaxFailOver(String MaxFailOver) {
		if ( null == MaxFailOver) throw new IllegalArgumentException();
		// Parsed like setPortNumber, so non-numeric text throws NumberFormatException.
		nMaxFailOver = Integer.parseInt(MaxFailOver);
	}
	
	public void setEmergencyErrorCode(String EmergencyErrorCode) {
		if ( null == EmergencyErrorCode) throw new IllegalArgumentException();
		sEmergencyErrorCode = EmergencyErrorCode;
	}
	
	public void setFailOverTime(String FailOverTime) {
		if ( null == FailOverTime) throw new IllegalArgumentException();
		// This value is the second argument that getHostName and getPortNumber pass to
		// SsoUtil.timeValidate.
		nFailOverTime = Integer.parseInt(FailOverTime);
	}

	public String getMainHostName() {
		return mainHostName;
	}

	public void setMainHostName(String mainHostName) {
		// The three main setters accept any value, null included, without the null check the other
		// setters make.
		this.mainHostName = mainHostName;
	}

	public int getMainPortNumber() {
		return mainPortNumber;
	}

	public void setMainPortNumber(int mainPortNumber) {
		this.mainPortNumber = mainPortNumber;
	}

	public String getMainTimeOut() {
		return mainTimeOut;
	}

	public void setMainTimeOut(String mainTimeOut) {
		// Only the empty string counts as unset in the getters; any other value is passed to
		// SsoUtil.timeValidate.
		this.mainTimeOut = mainTimeOut;
	}

	public void setDBConnection(String DBConnection) {
		if ( null == DBConnection) throw new IllegalArgumentException();
		// Only "true" in any letter case turns this flag on; any other text turns it off. setP6Spy
		// and setSetBigStringTryClob follow the same rule.
		if ( DBConnection.toLowerCase(Locale.KOREA).equals("true") ) {
			bDBConnection = true;
		}
		else {
			bDBConnection = false;
		}
	}

	public void setDBConnectionType(String DBConnectionType) {
		if (DBConnectionType == null) throw new IllegalArgumentException();
		sDBConnectionType = DBConnectionType;
	}

	public void setDBConnectionJndiName(String DBConnectionJndiName) {
		if (DBConnectionJndiName == null) throw new IllegalArgumentException();
		sDBConnectionJndiName = DBConnectionJndiName;
	}

	public void setDBConnectionUrl(String DBConnectionUrl) {
		if (DBConnectionUrl == null) throw new IllegalArgumentException();
		sDBConnectionUrl = DBConnectionUrl;
	}

	public void setDBConnectionUserName(String DBConnectionUserName) {
		if (DBConnectionUserName == null) throw new IllegalArgumentException();
		sDBConnectionUserName = DBConnectionUserName;
	}

	public void setDBConnectionPassword(String DBConnectionPassword) {
		if (DBConnectionPassword == null) throw new IllegalArgumentException();
		sDBConnectionPassword = DBConnectionPassword;
	}

	public void setDBConnectionMaximumActive(String DBConnectionMaximumActive) {
		if (DBConnectionMaximumActive == null) throw new IllegalArgumentException();
		sDBConnectionMaximumActive = DBConnectionMaximumActive;
	}

	public void setDBConnectionMaximumIdle(String DBConnectionMaximumIdle) {
		if (DBConnectionMaximumIdle == null) throw new IllegalArgumentException();
		sDBConnectionMaximumIdle = DBConnectionMaximumIdle;
	}

	public void setP6Spy(String P6Spy) {
		if ( null == P6Spy) throw new IllegalArgumentException();
		if ( P6Spy.toLowerCase(Locale.KOREA).equals("true") ) {
			bP6Spy = true;
		}
		else {
			bP6Spy = false;
		}
	}

	public void setRealDriver(String RealDriver) {
		if (RealDriver == null) throw new IllegalArgumentException();
		sRealDriver = RealDriver;
	}

	public void setSetBigStringTryClob(String SetBigStringTryClob) {
		if ( null == SetBigStringTryClob) throw new IllegalArgumentException();
		if ( SetBigStringTryClob.toLowerCase(Locale.KOREA).equals("true") ) {
			bSetBigStringTryClob = true;
		}
		else {
			bSetBigStringTryClob = false;
		}
	}

	public String getVersion() {
		// Returns the static version constant shared by every instance.
		return this.version;
	}

	/**
	 * Uses the config directory under the user's home when sso.conf exists there, otherwise the
	 * SOLVILIX_CONF_PATH system property; a missing property gives the text "null" followed by
	 * the separator.
	 */
	private String getClassPath() {
		String userHome = System.getProperty("user.home");
		String configPath = userHome + File.separator + configDir + File.separator;
		boolean isRealFile = checkRealFile(configPath, configFileName);
		if (isRealFile == false) configPath = System.getProperty("SOLVILIX_CONF_PATH") + File.separator;
		return configPath;
	}

	private boolean checkRealFile(String filePath, String fileName)
	{
		// An empty directory or file name counts as not found without touching the file system.
		if( filePath.equals("") || fileName.equals("")) return false;
		File file = new File(filePath, fileName);
		// exists is also true for a directory with that name.
		if ( file.exists() ) return true;
		return false;
	}

	/**
	 * Runs the platform's command that lists environment variables and returns the text after the
	 * first line whose name contains solvilix_conf_path, or null when none matches or the
	 * command fails.
	 */
	public String getConfigPath() {
		String cmd = null; // 실행시킬 명령
		String os = null; // OS 이름을 저장하기 위함.
		String propName = "solvilix_conf_path"; // 환경 변수명.

		// The os.name property is lower-cased, so any name starting with "Windows" selects the cmd
		// shell.
		os = System.getProperty("os.name").toLowerCase();        

		if (os.startsWith("windows")) {
			cmd = "cmd /c SET"; // windows
		}
		else {
			cmd = "env"; // 기타 os (대부분의 *nix os에서 작동됨)
		}

		Process p = null;
		try 
		{
			// Runtime.exec splits the command on whitespace, so "cmd /c SET" runs cmd with two
			// arguments.
			p = Runtime.getRuntime().exec(cmd); 
			InputStreamReader isr = new InputStreamReader( p.getInputStream() );
			BufferedReader commandResult = new BufferedReader( isr );        

			String line = null; // 각라인의 데이터를 저장.

			while( (line = commandResult.readLine()) != null ) {
				// match the variable name case-insensitively, but keep the value's case
				String lowerLine = line.toLowerCase();
				// A substring match: any line with the name inside it, such as
				// MY_SOLVILIX_CONF_PATH_OLD=x, also matches, and the first matching line wins.
				if ( lowerLine.indexOf(propName) > -1 ) 
				{
					
					// Skips the variable name and one more character, the "=" separator, so
					// "SOLVILIX_CONF_PATH=/opt/conf" returns "/opt/conf".
					return line.substring(lowerLine.indexOf(propName)+propName.length()+1);

				}
			}
		} catch ( Exception e ) {
			// A failure to start or read the command is only printed, and the method then returns
			// null.
			e.printStackTrace();
		} finally {
			// also closes the command's output that the reader reads
			if (p != null) p.destroy();
		}

		return null;
	}
}
