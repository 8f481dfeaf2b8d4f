package SolviLix.controller;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers SSO.serverStatusCheck (an empty POST) with 200, so that MultiLogoutRequest keeps this
 * domain in a single logout by the REDIRECT protocol.
 */
public class MultiLogoutServerCheck extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Only the status is read and the body stays empty. A domain that gives no answer here is
		// left out of the REDIRECT logout.
		response.setStatus(HttpServletResponse.SC_OK);
	}
}
