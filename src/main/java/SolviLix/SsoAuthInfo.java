package SolviLix;

import java.util.Date;

/**
 * Holds one user's single sign-on result; every field is only stored and returned, so the values
 * are whatever the caller last set.
 */
public class SsoAuthInfo {
	public static final String version = "5.0.02";
	private String token; 
	private String userId; 
	private String userName; 
	private String pwd; 
	private String rrn; 
	private String ous; 
	private String emailAddress;
	private String profile; 
	private long lastLogonTime; 
	private String lastLogonIp;  
	private String privateDn;
	private String publicDn;
	private String pathId;
	private	int diffDay;
	private int pwdRetryCount;
	
	/**
	 * A new instance starts in the same cleared state that resetAuthInfo produces.
	 */
	public SsoAuthInfo(){
		resetAuthInfo();
	}
	
    /**
     * Clears every field so an instance can be reused; strings go to null and the three numeric
     * fields go to -1, which callers can treat as "not set".
     */
    public void resetAuthInfo(){
			   this.token = null; 	
    		   this.userId = null; 	
    		   this.userName = null; 
 	 		   this.pwd = null; 
 	 		   this.rrn = null; 
     		   this.ous = null; 
 	 		   this.emailAddress = null;
 	 		   this.profile = null; 
   			   // With -1 left here, getLastLogonTimeByDate returns a Date one millisecond before
   			   // the epoch instead of failing.
   			   this.lastLogonTime = -1; 
 	 		   this.lastLogonIp = null;  
       		   this.privateDn = null;
       		   this.publicDn = null; 
   			   this.pathId = null;
   			   this.diffDay = -1;
   			   this.pwdRetryCount = -1;
    			return;
    }
  
	/**
     * This function sets the authentication token.
     * 
     * @param token - authentication token string
     */
    public void setToken(String token){
    	this.token = token;
    	return;
    }
    
	/**
     * This function sets the user id.
     * 
     * @param input - user id string
     */
    public void setUserId(String input){
    	this.userId = input;
    	return;
    }
    
    /**
     * This function sets the user name.
     * 
     * @param input - user name string
     */
    public void setUserName(String input){
    	this.userName = input;
    	return;
    }
    
    /**
     * This function sets the user password.
     * 
     * @param input - user password string
     */
    public void setPwd(String input){
    	this.pwd = input;
    	return;
    }
    
    /**
     * This function sets the user jumin number.
     * 
     * @param input - user jumin number string
     */
    public void setRrn(String input){
    	this.rrn = input;
    	return;
    }
    
    /**
     * This function sets the user organizational unit.
     * 
     * @param input - user organizational unit string
     */
    public void setOus(String input){
    	this.ous = input;
    	return;
    }
    
    /**
     * This function sets the user mail address.
     * 
     * @param input - user mail address string
     */
    public void setEmailAddress(String input){
    	this.emailAddress = input;
    	return;
    }
    
    /**
     * This function sets the user profile.
     * 
     * @param input - user profile string
     */
    public void setProfile(String input){
    	this.profile = input;
    	return;
    }
    
    /**
     * This function sets the user last logon time.
     * 
     * @param input - user last logon time long
     */
    public void setLastLogonTime(long input){
    	this.lastLogonTime = input;
    	return;
    }
    
    /**
     * This function sets the user last logon ip.
     * 
     * @param input - user last logon ip string
     */
    public void setLastLogonIp(String input){
    	this.lastLogonIp = input;
    	return;
    }
    
    /**
     * This function sets the user private dn.
     * 
     * @param input - user private dn string
     */
    public void setPrivateDn(String input){
    	this.privateDn = input;
    	return;
    }
    
    /**
     * This function sets the user public dn.
     * 
     * @param input - user public dn string
     */
    public void setPublicDn(String input){
    	this.publicDn = input;
    	return;
    }
    
    /**
     * This function sets the path ID.
     * 
     * @param input - path ID string
     */
    public void setPathId(String input){
    	this.pathId = input;
    	return;
    }

    /**
     * This function sets the diff day.
     * 
     * @param input - diff day int
     */
    public void setDiffDay(int input){
    	this.diffDay = input;
    	return;
    }	
    
    /**
     * This function sets the password retry count.
     * 
     * @param input - retry count int 
     */
    public void setPwdRetryCount(int input){
    	this.pwdRetryCount = input;
    	return;
    }
    
    /**
     * This function returns SsoToken.
     * 
     * @return String SsoToken value
     */
    public String getToken() {
    	return this.token;
    }
    
    /**
     * This function returns UserId.
     * 
     * @return String UserId value
     */
    public String getUserId() {
    	return this.userId;
    }
    
    /**
     * This function returns UserName.
     * 
     * @return String UserName value
     */
    public String getUserName() {
    	return this.userName;
    }
    
    /**
     * This function returns Pwd.
     * 
     * @return String Pwd value
     */
	public String getPwd() {
		return this.pwd;
	}
	
    /**
     * This function returns Rrn.
     * 
     * @return String Rrn value
     */
	public String getRrn() {
		return this.rrn;
	}
	
    /**
     * This function returns Ous.
     * 
     * @return String Ous value
     */
	public String getOus() {
		return this.ous;
	}
	
    /**
     * This function returns EmailAddress. 
     * 
     * @return String emailAddress value
     */
	public String getEmailAddress() {
		return this.emailAddress;
	}
	
    /**
     * This function returns Profile.
     * 
     * @return String Profile value
     */
	public String getProfile() {
		return this.profile;
	}
	
    /**
     * This function returns LastLogonTime.
     * 
     * @return long LastLogonTime value
     */
	public long getLastLogonTime() {
		return this.lastLogonTime;
	}
	
	/**
     * This function returns LastLogonIp.
     * 
     * @return String LastLogonIp value
     */
	public String getLastLogonIp() {
		return this.lastLogonIp;
	}
	
    /**
     * This function returns LastLogonTimeByDate.
     * 
     * @return Date LastLogonTimeByDate value
     */
	public Date getLastLogonTimeByDate() {
		return new Date(lastLogonTime);
	}
	
    /**
     * This function returns PrivateDN.
     * 
     * @return String PrivateDN value
     */
	public String getPrivateDn() {
		return this.privateDn;
	}
	
    /**
     * This function returns PublicDN.
     * 
     * @return String PublicDN value
     */
	public String getPublicDn() {
		return this.publicDn;
	}
	
    /**
     * This function returns PathId.
     * 
     * @return String PathId value
     */
	public String getPathId() {
		return this.pathId;
	}
	
    /**
     * This function returns DiffDay.
     * 
     * @return int DiffDay value
     */
	public int getDiffDay() {
		return this.diffDay;
	}
	
    /**
     * This function returns PwdRetryCount.
     * 
     * @return int PwdRetryCount value
     */
	public int getPwdRetryCount() {
		return this.pwdRetryCount;
	}
    
	/**
	 * Returns the class-wide version constant, the same for every instance.
	 */
	public String getVersion() {
		return this.version;
	}
	
	/**
	 * sso authen information print; the password and the resident registration number are masked
	 */
	public String ssoAuthInfoPrint(){
		StringBuffer sb = new StringBuffer();
    	
		sb.append("token : " + this.getToken() + " || ");
    	sb.append("userId : " + this.getUserId() + " || ");
    	sb.append("userName : " + this.getUserName() + " || ");
    	sb.append("getPwd : " + (this.getPwd() == null ? null : "********") + " || ");
    	sb.append("getRrn : " + (this.getRrn() == null ? null : "********") + " || ");
    	sb.append("getOus : " + this.getOus() + " || ");
    	sb.append("getEmailAddress : " + this.getEmailAddress() + " || ");
    	sb.append("getProfile : " + this.getProfile() + " || ");
    	sb.append("getLastLogonTime : " + this.getLastLogonTime() + " || ");
    	sb.append("getLastLogonIp : " + this.getLastLogonIp() + " || ");
    	sb.append("getPathId : " + this.getPathId() + " || ");
    	sb.append("getDiffDay : " + this.getDiffDay() + " || ");
    	sb.append("getPwdRetyCount : " + this.getPwdRetryCount());
    	
    	return sb.toString();
    }
	
}
