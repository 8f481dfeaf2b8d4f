package SolviLix;

/**
 * One domain taking part in a single logout: its URL and its session id there.
 */
public class SsoLogout {
	private String domainName;
	private String domainSessionId;

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getDomainSessionId() {
		return domainSessionId;
	}

	public void setDomainSessionId(String domainSessionId) {
		this.domainSessionId = domainSessionId;
	}
}
