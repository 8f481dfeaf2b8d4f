/*
 * Receives a server-to-server logout call. It reads the first line of the UTF-8 POST body as the
 * SSO token and verifies it with SSO, set up the same way as the request servlet. When
 * verification returns 0 it invalidates this request's session. GET always throws a
 * ServletException, and so does an empty body, while a failed verification only logs and returns.
 */
package SolviLix.controller;

import SolviLix.SSO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("all")
public class MultiLogoutSOAP extends HttpServlet {

	private static final long serialVersionUID = 4675993880097765147L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		throw new ServletException("정상적인 방식으로 호출되지 않았습니다.");
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		BufferedReader in = null;
		String siToken = "";
		
		String sApiKey = "SSO_API_KEY_PLACEHOLDER";
		
		SSO sso = new SSO(sApiKey);
		
		String hostName = (this.getServletContext().getInitParameter("SIHostName") != null)? this.getServletContext().getInitParameter("SIHostName"):"";
		int portNumber = 0;
		//포트가 없거나 숫자가 아니면 sso.conf의 포트를 씁니다.
		try {
			portNumber = Integer.parseInt(this.getServletContext().getInitParameter("SIPortNumber"));
		} catch (NumberFormatException e) {}
		
		// As in the request servlet, the override applies only when both host and port are set.
		if(!"".equals(hostName) && portNumber != 0){
			sso.setHostName(hostName);
			sso.setPortNumber(portNumber);
		}
		
		in = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
		// Only the first line is read; an empty body gives null, which leads to the exception
		// below.
		siToken = in.readLine();
		
		System.out.println("MultiLogoutController.doPost.siToken : "+siToken);
		
		if(siToken != null && !"".equals(siToken)){
			
			// Only a result of 0 invalidates the session; any other result leaves it untouched.
			if(sso.verifyToken(siToken) == 0){
				System.out.println(request.getServerName()+" is verify token success.");
				request.getSession().invalidate();
			}else{
				System.out.println(request.getServerName()+" is verify token fail.");
				return;
			}
			
		}else{
			throw new ServletException("Multi Logout 관련된 SOAP 메세지가 존재하지 않습니다.");
		}
	}

}
