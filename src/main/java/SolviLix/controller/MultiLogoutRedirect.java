package SolviLix.controller;

import SolviLix.SSO;
import SolviLix.SsoLogout;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles one hop of a browser-driven single logout. The begin server keeps the domains still to
 * log out in the session attribute SLO_LIST and sends the browser to each in turn. After the last
 * one it redirects to RELAY_STATE.
 */
public class MultiLogoutRedirect extends HttpServlet {
	private static final long serialVersionUID = 8595725146437240734L;

	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException,
			IOException {

		// Only the POSTed logout form is accepted.
		throw new ServletException("정상적인 방식으로 호출하지 않았습니다.");
	}

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		//region 로그아웃 이 시작한 서버의 토큰(SISESSION), 시작URL(BEGIN_URL), 시작서버의 서버타입(BEGIN_TYPE), 쿠키삭제여부(COOKIE_DELETE)
		String siToken = (request.getParameter("SISESSION") != null ? request.getParameter("SISESSION") : "");
		String beginURL = (request.getParameter("BEGIN_URL") != null ? request.getParameter("BEGIN_URL") : "");
		String beginType = (request.getParameter("BEGIN_TYPE") != null ? request.getParameter("BEGIN_TYPE") : "");
		String cookieDelete = (request.getParameter("COOKIE_DELETE") != null ? request.getParameter("COOKIE_DELETE") : "");
		//endregion

        //region 각각의 MR 페이지는 자신의 도메인주소(domainURL)를 구합니다.
		String domainURL = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();
		//endregion

		//region SLO진행시 인증이 실패한 도메인을 전달 받습니다.
		String failDomain	= (request.getParameter("FAIL_DOMAIN") != null ? request.getParameter("FAIL_DOMAIN") : "");
		//endregion

		//region SafeIdentity서버와 통신하기 위한 Rest API 정보
		//SolviLix 서버 API KEY
		String sApiKey = "YOUR_API_KEY";

		//API KEY값을 생성자 인자값으로 SSO 클래스 생성
		SSO sso = new SSO(sApiKey);
		//endregion

		if (!"".equals(siToken) && !"".equals(beginURL)) {
			//region SolviLix 통신 서버 정보 설정
			String hostName = ( getServletContext().getInitParameter("SIHostName")!=null?getServletContext().getInitParameter("SIHostName"):"");
			int portNumber = 0;
			//포트가 없거나 숫자가 아니면 sso.conf의 포트를 씁니다.
			try {
				// A missing init parameter also throws NumberFormatException, which leaves the
				// port at 0.
				portNumber = Integer.parseInt(getServletContext().getInitParameter("SIPortNumber"));
			} catch (NumberFormatException e) {}
		
			// Host and port override the SSO defaults only together.
			if ((!"".equals(hostName)) && portNumber != 0)
			{
				sso.setHostName(hostName);
				sso.setPortNumber(portNumber);
			}
			//endregion

			//region SISESSION 토큰을 이용해 SolviLix 서버에서 사용자 로그인 토큰여부를 확인합니다.
			int verifyResult = sso.verifyToken(siToken);
			//endregion

			if (verifyResult==0) {
				// A BEGIN_URL other than this server makes this a participant hop. The BEGIN_URL
				// must be one of the token's logout domains, or the request fails. Local cookie
				// and session are cleared, and the browser goes back to the begin server's page.
				if (!beginURL.equals(domainURL)) {
					//region 1. 첫번째 요청 페이지(LO)가 다른 도메인의 MR 페이지일 경우
					// 토큰으로 세션을 연 도메인만 BEGIN_URL로 받습니다.
					if (!MultiLogoutRequest.isLogoutDomain(beginURL, domainURL, sso.getSingleLogoutList(sso.getAllValues()))) {
						throw new ServletException("MultiLogoutRedirect BEGIN_URL is not a domain of the token.");
					}
					if ("true".equalsIgnoreCase(cookieDelete)) {
						// Path가 "/"인 SISESSION 쿠키를 삭제합니다.
						Cookie[] cookies = request.getCookies();
						if (cookies != null && cookies.length > 0) {
							for (int i = 0; i < cookies.length; i++) {
								if (cookies[i].getName().trim().equals("SISESSION")) {
									// Max age 0 with the path and domain the cookie was set with
									// makes the browser delete it. A different path or domain
									// would target another cookie.
									cookies[i].setValue(null);
									cookies[i].setMaxAge(0);
									cookies[i].setPath("/");
									cookies[i].setDomain(getServletContext().getInitParameter("SICookieDomain"));
									response.addCookie(cookies[i]);
									break;
								}
							}
						}
					}

					// 세션 삭제
					request.getSession().invalidate();



					//region token이 유효한 상태이고, 첫번째 요청 페이지(LO)가 다른 도메인의 MR 페이지 경우라면 로그아웃 된 서버의 MultiLogoutRedirect페이지로 요청하여 LS로 SSO 로그아웃을 진행하도록 합니다.
					String logoutURL	= "";

					// Logout 기준이 되는 서버의 MR 페이지로 요청하여 LS에서 로그아웃을 진행합니다.
					if (beginType.equalsIgnoreCase("ASP")) {
						// ASP begin servers take the form at BEGIN_URL itself. Others get the
						// fixed servlet path appended.
						logoutURL = beginURL;
					} else {
						logoutURL = beginURL + "/SISLO/MultiLogoutRedirect.sf";
					}
					//endregion

					//region SSO 로그아웃처리에 필요한 변수 설정 후 LS에서 로그아웃을 진행하는 MR로 데이터를 전달하기 위해 Html문장을 만듭니다.
					// multiLogoutRedirect에 전달할 parameter를 가진 HTML form을 생성 ( domainname을 담는다. )
					String logoutRedirectHtmlData = sso.logoutRedirectHtml(siToken, beginURL, beginType, logoutURL, cookieDelete);

					// 브라우저 캐시 저장 방지 HTTP 헤더 설정
					response.addHeader("Pragma", "no-cache");
					// Prevents the browser from reusing a cached copy of this logout page.
					response.addHeader("Cache-control", "no-cache, no-store");

					response.setHeader("Content-Type", "text/html; charset=UTF-8");

					try {
						BufferedWriter bufferedWriter = null;
						bufferedWriter = new BufferedWriter(new OutputStreamWriter(response.getOutputStream(), "UTF-8"));

						bufferedWriter.write(logoutRedirectHtmlData);
						bufferedWriter.flush();
						bufferedWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					//endregion
					//region 첫번째 요청 페이지(LO)가 다른 도메인의 MR 페이지가 아닌 경우
				} else {

					//region 개별 서비스서버에서 SSO 로그아웃에 실패하였을 경우 호출됩니다.
					if (!"".equals(failDomain)) {
						// Failed domains build up as a comma-terminated list, such as "d1,d2,".
						String failDomainList = null;
						failDomainList = (String) request.getSession().getAttribute("SLO_FAIL_LIST");
						if (failDomainList == null) failDomainList = "";
						failDomainList = failDomainList + failDomain + ",";
						request.getSession().setAttribute("SLO_FAIL_LIST", failDomainList);
					}
					//endregion

					List ssoLogoutList;
					ssoLogoutList 	= (request.getSession().getAttribute("SLO_LIST") != null ? (List) request
							.getSession().getAttribute("SLO_LIST") : null);
					if ( ssoLogoutList == null ) {
						throw new ServletException("MultiLogoutRedirect is SLO_LIST session no have.");
					}
					System.out.println("MultiLogoutRedirect.ssoLogoutList.size first : " + ssoLogoutList.size());

					// An empty list means every participant is done. The local session ends, the
					// token's server session is released, and the browser is redirected.
					if (ssoLogoutList.size() == 0) {
						//region 모든 SLO가 끝나면 RELAY_STATE로 사용자 브라우저를 이동합니다.
						String relayState 	= (request.getSession().getAttribute("RELAY_STATE") != null ? (String) request.getSession().getAttribute("RELAY_STATE") : domainURL);
						System.out.println(this.getClass().getName() + ".doPost.relayState : " + relayState);


						//region 로컬에서 세션 ID,토큰 쿠키를 삭제합니다.
						if ("true".equalsIgnoreCase(cookieDelete)) {
							Cookie[] cookies = request.getCookies();
							if (cookies != null && cookies.length > 0) {
								for (int i = 0; i < cookies.length; i++) {
									if (cookies[i].getName().trim().equals("SISESSION")) {
										cookies[i].setValue(null);
										cookies[i].setMaxAge(0);
										cookies[i].setPath("/");
										cookies[i].setDomain(getServletContext().getInitParameter("SICookieDomain"));
										response.addCookie(cookies[i]);
										break;
									}
								}
							}
						}
						// 세션 삭제
						request.getSession().invalidate();

						//region SolviLix 서버 사용자 세션 해제
						//사용자토큰으로 SafeIdentity서버의 사용자 세션을 해제합니다.
						sso.unregUserSession(siToken);
						//endregion

						//RELAY_STATE 값으로 Redirect
						response.sendRedirect(relayState);
						return;
						//endregion
					} else {
						//region 현 서버를 MultiLogoutRedirect 페이지로 호출하여 LS로 SSO 로그아웃을 진행하기 위해 다른 SLO-RedirectURL(CurrentURL)로 사용자 브라우저를 변경합니다.
						//SLO_LIST에서 다음 로그아웃 대상 도메인을 꺼냅니다.
						SsoLogout ssoLogout = (SsoLogout) ssoLogoutList.get(0);

						// The head is removed and the shortened list is stored back before the
						// form is written. So the next return here moves on to the next domain,
						// and each domain is visited once.
						ssoLogoutList.remove(0);
						System.out.println("MultiLogoutRedirect.ssoLogoutList.size second : " + ssoLogoutList.size());
						String logoutURL = "";

						System.out.println(this.getClass().getName()
								+ ".ssoLogout.getDomainSessionId : "
								+ ssoLogout.getDomainSessionId());
						// A session ID starting with "ASPSESSIONID" marks an ASP domain, and the
						// form posts to the domain name itself.
						if (ssoLogout.getDomainSessionId().trim()
								.startsWith("ASPSESSIONID")) {
							logoutURL = ssoLogout.getDomainName();
						} else {

							logoutURL = ssoLogout.getDomainName()
									+ "/SISLO/MultiLogoutRedirect.sf";

						}
						// 아직 로그아웃하지 않은 서버를 위하여 SLO_LIST를 세션에 반영합니다.
						request.getSession().setAttribute("SLO_LIST", ssoLogoutList);

						System.out.println("MultiLogoutRedirect.logoutURL : " + logoutURL);
						//region SSO 로그아웃처리에 필요한 변수 설정 후 LS에서 로그아웃을 진행하는 MR로 데이터를 전달하기 위해 Html문장을 만듭니다.
						// multiLogoutRedirect에 전달할 parameter를 가진 HTML form을 생성 ( domainname을 담는다. )
						String logoutRedirectHtmlData = sso.logoutRedirectHtml(siToken, beginURL, beginType, logoutURL, cookieDelete);

						// 브라우저 캐시 저장 방지 HTTP 헤더 설정
						response.addHeader("Pragma", "no-cache");
						response.addHeader("Cache-control", "no-cache, no-store");
						response.setHeader("Content-Type", "text/html; charset=UTF-8");

						try {
							BufferedWriter bufferedWriter = null;
							bufferedWriter = new BufferedWriter(new OutputStreamWriter(response.getOutputStream(), "UTF-8"));

							bufferedWriter.write(logoutRedirectHtmlData);
							bufferedWriter.flush();
							bufferedWriter.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						//endregion

					}
				}
			} else {
				// An invalid token does not stop the chain. The begin server finishes locally, and
				// a participant still returns the browser to the begin server, passing its own
				// domainURL.
				System.out.println(this.getClass().getName() + " DomainURL : "
						+ domainURL + " is token error.");
				//region verifyToken 실패 시 시작 도메인이면 RELAY_STATE로 이동하고, 아니면 시작 서버의 MR 페이지로 요청합니다.
				if (beginURL.equals(domainURL)) {
					//region 첫번째 요청 페이지(LO)가 다른 도메인의 MR 페이지가 아닌 경우
					String relayState 	= (request.getSession().getAttribute("RELAY_STATE") != null ? (String) request.getSession().getAttribute("RELAY_STATE") : domainURL);
					System.out.println(this.getClass().getName() + ".doPost.relayState : " + relayState);

					//region 로컬에서 세션 ID,토큰 쿠키를 삭제합니다.
					if ("true".equalsIgnoreCase(cookieDelete)) {
						// Path가 "/"인 SISESSION 쿠키를 삭제합니다.
						Cookie[] cookies = request.getCookies();
						if (cookies != null && cookies.length > 0) {
							for (int i = 0; i < cookies.length; i++) {
								if (cookies[i].getName().trim().equals("SISESSION")) {
									cookies[i].setValue(null);
									cookies[i].setMaxAge(0);
									cookies[i].setPath("/");
									cookies[i].setDomain(getServletContext().getInitParameter("SICookieDomain"));
									response.addCookie(cookies[i]);
									break;
								}
							}
						}
					}
					// 세션 삭제
					request.getSession().invalidate();
					//endregion

					//region SolviLix 서버 사용자 세션 해제
					//사용자토큰으로 SafeIdentity서버의 사용자 세션을 해제합니다.
					sso.unregUserSession(siToken);
					//endregion

					//RELAY_STATE 값으로 Redirect
					response.sendRedirect(relayState);
					return;
					//endregion
					//region 첫번째 요청 페이지(LO)가 다른 도메인의 MR 페이지일 경우
				} else {
					// Logout 기준이 되는 서버의 MR 페이지로 요청하여 LS에서 로그아웃을 진행합니다.
					String logoutURL = "";
					if (beginType.equalsIgnoreCase("ASP")) {
						logoutURL = beginURL;
					} else {
						logoutURL = beginURL
								+ "/SISLO/MultiLogoutRedirect.sf";
					}
					//endregion

					// multiLogoutRedirect에 전달할 parameter를 가진 HTML form을 생성 ( domainname을 담는다. )
					String logoutRedirectHtmlData = sso.logoutRedirectHtml(
							siToken, beginURL, beginType, logoutURL,
							cookieDelete, domainURL);

					// 브라우저 캐시 저장 방지 HTTP 헤더 설정
					response.addHeader("Pragma", "no-cache");
					response.addHeader("Cache-control", "no-cache, no-store");

					response.setHeader("Content-Type",
							"text/html; charset=UTF-8");

					try {
						BufferedWriter bufferedWriter = null;
						bufferedWriter = new BufferedWriter(
								new OutputStreamWriter(response
										.getOutputStream(), "UTF-8"));

						bufferedWriter.write(logoutRedirectHtmlData);
						bufferedWriter.flush();
						bufferedWriter.close();

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// With no token or BEGIN_URL there is no verification, and the two paths of the
			// invalid-token branch apply.
			System.out.println(this.getClass().getName()
					+ " SI Parameter(token or beginURL) is incorrect.");
			//region 첫번째 요청 페이지(LO)가 다른 도메인의 MR 페이지가 아닌 경우
			if (beginURL.equals(domainURL)) {

				String relayState 	= (request.getSession().getAttribute("RELAY_STATE") != null ? (String) request.getSession().getAttribute("RELAY_STATE") : domainURL);
				System.out.println(this.getClass().getName() + ".doPost.relayState : " + relayState);

				if ("true".equalsIgnoreCase(cookieDelete)) {
					// Path가 "/"인 SISESSION 쿠키를 삭제합니다.
					Cookie[] cookies = request.getCookies();
					if (cookies != null && cookies.length > 0) {
						for (int i = 0; i < cookies.length; i++) {
							if (cookies[i].getName().trim().equals(
									"SISESSION")) {
								cookies[i].setValue(null);
								cookies[i].setMaxAge(0);
								cookies[i].setPath("/");
								cookies[i].setDomain(getServletContext().getInitParameter("SICookieDomain"));
								response.addCookie(cookies[i]);
								break;
							}
						}
					}
				}

				// 세션 삭제
				request.getSession().invalidate();
				// This is reached even when siToken is "".
				sso.unregUserSession(siToken);

				//RELAY_STATE 값으로 Redirect
				response.sendRedirect(relayState);
				return;
			} else {
				// Logout 기준이 되는 서버의 MR 페이지로 요청하여 LS에서 로그아웃을 진행합니다.
				String logoutURL = "";
				if (beginType.equalsIgnoreCase("ASP")) {
					logoutURL = beginURL;
				} else {
					logoutURL = beginURL
							+ "/SISLO/MultiLogoutRedirect.sf";
				}

				// multiLogoutRedirect에 전달할 parameter를 가진 HTML form을 생성 ( domainname을 담는다. )
				String logoutRedirectHtmlData = sso.logoutRedirectHtml(
						siToken, beginURL, beginType, logoutURL,
						cookieDelete, domainURL);

				// 브라우저 캐시 저장 방지 HTTP 헤더 설정
				response.addHeader("Pragma", "no-cache");
				response.addHeader("Cache-control", "no-cache, no-store");

				response.setHeader("Content-Type",
						"text/html; charset=UTF-8");

				try {
					BufferedWriter bufferedWriter = null;
					bufferedWriter = new BufferedWriter(
							new OutputStreamWriter(response
									.getOutputStream(), "UTF-8"));

					bufferedWriter.write(logoutRedirectHtmlData);
					bufferedWriter.flush();
					bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
