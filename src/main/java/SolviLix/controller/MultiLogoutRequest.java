/*
 * Handles a single-logout request for an SSO token. It reads the token and options from request
 * parameters, verifies the token through SSO, and fetches the list of domains that share the
 * login. With the SOAP protocol it calls each other domain's logout endpoint from the server,
 * records failing domains, clears the local session and token, and redirects to the relay state.
 * Otherwise it either finishes locally when only one domain is listed, or probes the other
 * domains, keeps the reachable ones in the session, and writes an SSO-built HTML page that starts
 * a browser redirect at the first of them. A missing or unverifiable token gets a script that
 * alerts and sends the browser back to the Referer.
 */
package SolviLix.controller;

import SolviLix.SSO;
import SolviLix.SsoLogout;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("all")
public class MultiLogoutRequest extends HttpServlet {
	
	private static final long serialVersionUID = -7719647984688700938L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET goes through the same path as POST, so both accept the same parameters.
		doPost(request, response);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		// An absent SISESSION becomes an empty token, which leads to the "token is null" script at
		// the end.
		String token = (request.getParameter("SISESSION") != null) ? request.getParameter("SISESSION") : "";
		// Only "SOAP", in any case, takes the server-side branch; any other value takes the
		// browser redirect branch.
		String protocol = (request.getParameter("PROTOCOL") != null)? request.getParameter("PROTOCOL") : "SOAP";
		String domainName = request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+request.getContextPath();
		// Defaults to this application's base URL, and is checked against the allowed domains once
		// the logout list is known.
		String relayState = (request.getParameter("RELAY_STATE") != null)? request.getParameter("RELAY_STATE") : domainName;
		String beginType = (request.getParameter("BEGIN_TYPE") != null)? request.getParameter("BEGIN_TYPE") : "JAVA";
		// Cookie deletion happens only when this is the text "true", in any case.
		String cookieDelete = (request.getParameter("COOKIE_DELETE") != null)? request.getParameter("COOKIE_DELETE") : "false";
		// Collects "domain," entries for each domain whose SOAP logout or status check failed.
		StringBuffer tempErrorDomain = new StringBuffer();
		
		if(!"".equals(token)){
			
			String sApiKey = "SSO_API_KEY_PLACEHOLDER";
			
			SSO sso = new SSO(sApiKey);
			
			String hostName = (this.getServletContext().getInitParameter("SIHostName") != null)? this.getServletContext().getInitParameter("SIHostName"):"";
			int portNumber = 0;
			//포트가 없거나 숫자가 아니면 sso.conf의 포트를 씁니다.
			try {
				portNumber = Integer.parseInt(this.getServletContext().getInitParameter("SIPortNumber"));
			} catch (NumberFormatException e) {}
			
			// The host and port override applies only when both are present; otherwise SSO keeps
			// its own settings.
			if(!"".equals(hostName) && portNumber != 0){
				sso.setHostName(hostName);
				sso.setPortNumber(portNumber);
			}
			
			// A verifyToken result of 0 counts as success; any other value sends the failure
			// script.
			if(sso.verifyToken(token) == 0){
				
				// Each entry is cast to SsoLogout below, pairing a domain name with that domain's
				// session id.
				List ssoLogoutList = sso.getSingleLogoutList(sso.getAllValues());
				//RELAY_STATE는 이 도메인이나 토큰의 도메인 안의 주소만 허용합니다.
				if(!isLogoutDomain(relayState, domainName, ssoLogoutList)) relayState = domainName;
				
				if("SOAP".equalsIgnoreCase(protocol)){
					
					SsoLogout ssoLogout = new SsoLogout();
					String logoutURL = "";
					
					for (int i = 0; i < ssoLogoutList.size(); i++) {
						ssoLogout = (SsoLogout)ssoLogoutList.get(i);
						// This server is skipped here because it is logged out locally after the
						// loop.
						if(!ssoLogout.getDomainName().equals(domainName)){
							
							System.out.println(this.getClass().getName()+".ssoLogout.getDomainSessionId 1 : "+ ssoLogout.getDomainSessionId());
							// A session id starting with ASPSESSIONID uses the domain name itself
							// as the endpoint; any other id gets the fixed SISLO path appended.
							if(ssoLogout.getDomainSessionId().trim().startsWith("ASPSESSIONID")){
								logoutURL = ssoLogout.getDomainName();
							}else{
								logoutURL = ssoLogout.getDomainName() + "/SISLO/MultiLogoutSOAP.sf";
							}
							
							String logoutResult = sso.logoutRequestSOAP(logoutURL, ssoLogout.getDomainSessionId(), token);
							System.out.println("MultiLogoutRequest.doPost.logoutResult : "+logoutResult);
							
							// Any result other than "200" marks the domain as failed, and it is
							// not retried.
							if(!"200".equals(logoutResult)) {
								tempErrorDomain.append(ssoLogout.getDomainName() + ",");
							}
						}
					}
					
					if(tempErrorDomain.toString() != null && !"".equals(tempErrorDomain.toString())) {
						System.out.println(this.getClass().getName() + " : SOAP Logout Fail List - "+tempErrorDomain.toString());
						request.getSession().setAttribute("SLO_FAIL_LIST", tempErrorDomain);
					}
					
					if("true".equalsIgnoreCase(cookieDelete)){
						
						Cookie [] cookies = request.getCookies();
						//쿠키 값 삭제
						if(cookies != null && cookies.length > 0){
							for (int i = 0; i < cookies.length; i++) {
								// Only the first cookie named SISESSION is expired. Max age 0 with
								// path "/" and the configured domain tells the browser to drop it,
								// and the path and domain must match those it was set with.
								if(cookies[i].getName().trim().equals("SISESSION")){
									cookies[i].setValue(null);
									cookies[i].setMaxAge(0);
									cookies[i].setPath("/");
									//쿠키 도메인 설정
									cookies[i].setDomain(this.getServletContext().getInitParameter("SICookieDomain"));
									response.addCookie(cookies[i]);
									break;
								}
							}
						}
					}
					
					// Local cleanup runs in a fixed order: the session is dropped, then the token
					// is unregistered with SSO, then the browser is redirected.
					request.getSession().invalidate();
					
					//토큰 삭제
					sso.unregUserSession(token);
					
					// The target is relayState, already limited by isLogoutDomain to this domain
					// or a listed one.
					response.sendRedirect(relayState);
					return;
					
				}else{
					
					// With a single listed domain no remote call is made, and the same local
					// cleanup as the SOAP branch follows.
					if(ssoLogoutList.size() == 1){
						
						if("true".equalsIgnoreCase(cookieDelete)){
							
							Cookie [] cookies = request.getCookies();
							
							//쿠키 값 삭제
							if(cookies != null && cookies.length > 0){
								for (int i = 0; i < cookies.length; i++) {
									if(cookies[i].getName().trim().equals("SISESSION")){
										cookies[i].setValue(null);
										cookies[i].setMaxAge(0);
										cookies[i].setPath("/");
										//쿠키 도메인 설정
										cookies[i].setDomain(this.getServletContext().getInitParameter("SICookieDomain"));
										response.addCookie(cookies[i]);
										break;
									}
								}
							}
						}
						
						request.getSession().invalidate();
						
						//토큰 삭제
						sso.unregUserSession(token);
						response.sendRedirect(relayState);
						
						return;
						
					}else{
						
						SsoLogout ssoLogout = new SsoLogout();
						String tempDomainName = "";
						int cResult = -1;
						
						List tempFailDomainList = new ArrayList();
						
						//현재 서버를 로그아웃 리스트에서 삭제
						for (int i = 0; i < ssoLogoutList.size(); i++) {
							ssoLogout = (SsoLogout)ssoLogoutList.get(i);
							if(ssoLogout.getDomainName().equals(domainName)){
								// This server's entry is dropped so that the redirect chain covers
								// only other domains.
								ssoLogoutList.remove(i);
							}
						}
						
						//서버 상태 확인에 실패한 서버를 로그아웃 제외 리스트에 삽입
						for (int i = 0; i < ssoLogoutList.size(); i++) {
							ssoLogout = (SsoLogout)ssoLogoutList.get(i);
							//로그아웃 서버 상태 조회
							if(ssoLogout.getDomainSessionId().trim().startsWith("ASPSESSIONID")){
								tempDomainName = ssoLogout.getDomainName();
							}else{
								tempDomainName = ssoLogout.getDomainName() + "/SISLO/MultiLogoutServerCheck.sf";
							}
							// Each remaining domain is probed before the browser is sent there.
							cResult = sso.serverStatusCheck(tempDomainName);
							
							// Only 200 and 302 count as reachable. Any other code, such as 404 or
							// 500, puts the domain in both the text list and the exclusion list.
							if(cResult != HttpURLConnection.HTTP_OK && cResult != HttpURLConnection.HTTP_MOVED_TEMP) {
								tempErrorDomain.append(ssoLogout.getDomainName() + ",");
								// Failed entries are collected here and removed after the loop,
								// which keeps the indexes stable while iterating.
								tempFailDomainList.add(ssoLogout);
							}
						}
						
						//로그아웃 리스트에서 로그아웃 제외 리스트 삭제
						ssoLogoutList.removeAll(tempFailDomainList);
						
						// When no reachable domain is left, the request ends like the
						// single-domain case.
						if(ssoLogoutList.size() == 0){
							
							if(tempErrorDomain.toString() != null && !"".equals(tempErrorDomain.toString())) {
								request.getSession().setAttribute("SLO_FAIL_LIST", tempErrorDomain);
							}
							
							if("true".equalsIgnoreCase(cookieDelete)){
								
								Cookie [] cookies = request.getCookies();
								
								//쿠키 값 삭제
								if(cookies != null && cookies.length > 0){
									for (int i = 0; i < cookies.length; i++) {
										if(cookies[i].getName().trim().equals("SISESSION")){
											cookies[i].setValue(null);
											cookies[i].setMaxAge(0);
											cookies[i].setPath("/");
											//쿠키 도메인 설정
											cookies[i].setDomain(this.getServletContext().getInitParameter("SICookieDomain"));
											response.addCookie(cookies[i]);
											break;
										}
									}
								}
							}
							
							request.getSession().invalidate();
							
							//토큰 삭제
							sso.unregUserSession(token);
							
							response.sendRedirect(relayState);
							return;
							
						}
						
						// The first reachable domain becomes the redirect target, and the rest
						// stay in the list saved to the session below.
						ssoLogout = (SsoLogout)ssoLogoutList.get(0);
						ssoLogoutList.remove(0);
						
						String logoutURL = "";
						
						System.out.println(this.getClass().getName()+".ssoLogout.getDomainSessionId 2 : "+ ssoLogout.getDomainSessionId());
						if(ssoLogout.getDomainSessionId().trim().startsWith("ASPSESSIONID")){
							logoutURL = ssoLogout.getDomainName();
						}else{
							logoutURL = ssoLogout.getDomainName() + "/SISLO/MultiLogoutRedirect.sf";
						}
						
						// The remaining list and relay state live in the session across the
						// browser round trip, so this branch does not invalidate the session.
						request.getSession().setAttribute("SLO_LIST", ssoLogoutList);
						request.getSession().setAttribute("RELAY_STATE", relayState);
						
						if(tempErrorDomain.toString() != null && !"".equals(tempErrorDomain.toString())) {
							request.getSession().setAttribute("SLO_FAIL_LIST", tempErrorDomain.toString());
						}
						
						// SSO builds the page from the token, this domain, the begin type, the
						// first logout URL and the cookie flag.
						String logoutRedirectHtmlData = sso.logoutRedirectHtml(token, domainName, beginType, logoutURL, cookieDelete);

						
						// The no-cache headers keep the browser from reusing a stored copy of the
						// redirect page.
						response.addHeader("Pragma","no-cache");
						response.addHeader("Cache-control","no-cache, no-store");
						response.setHeader("Content-Type", "text/html; charset=UTF-8");
						
						try{
							BufferedWriter bufferedWriter = null;
							// The page is written as UTF-8 bytes to match the Content-Type header.
							bufferedWriter = new BufferedWriter(new OutputStreamWriter( response.getOutputStream(), "UTF-8" ) );
							bufferedWriter.write(logoutRedirectHtmlData);
							bufferedWriter.flush();
							bufferedWriter.close();
						}catch (IOException e) {
							// A write failure is only printed, and the method still returns
							// normally.
							e.printStackTrace();
						}
						
						return;
					}
				}
				
			}else{
				PrintWriter out = response.getWriter();
				out.write("<script type=\"text/javascript\">");
				out.write("alert('SSO Token verfiy fail.');");
				// The Referer is escaped before it goes inside the single-quoted script string; a
				// missing Referer becomes the text "null".
				out.write("document.location.href='"+ escapeJs(request.getHeader("Referer")) +"';");
				out.write("</script>");
				out.flush();
				out.close();
				return;
			}
			
		}else{
			PrintWriter out = response.getWriter();
			out.write("<script type=\"text/javascript\">");
			out.write("alert('SSO Token is null.');");
			out.write("document.location.href='"+ escapeJs(request.getHeader("Referer")) +"';");
			out.write("</script>");
			out.flush();
			out.close();
			return;
		}
	}

	//url이 이 도메인(domainName)이나 로그아웃 목록의 도메인이거나 그 아래의 주소인지 확인
	static boolean isLogoutDomain(String url, String domainName, List ssoLogoutList) {
		for (int i = -1; i < ssoLogoutList.size(); i++) {
			String domain = (i < 0) ? domainName : ((SsoLogout)ssoLogoutList.get(i)).getDomainName();
			if (url.equals(domain) || url.startsWith(domain + "/")) return true;
		}
		return false;
	}

	//스크립트 문자열 안에 넣을 값을 이스케이프 처리
	private static String escapeJs(String value) {
		// String.valueOf turns a null value into the text "null" instead of failing.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				// Angle brackets become \x3C and \x3E, so a value such as "</script>" cannot end
				// the surrounding script element.
				case '<': sb.append("\\x3C"); break;
				case '>': sb.append("\\x3E"); break;
				case '\r': sb.append("\\r"); break;
				case '\n': sb.append("\\n"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
