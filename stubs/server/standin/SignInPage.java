/*
 * Part of the STAND-IN server (no part of the app): the sign-in page the app's sign-in screen
 * (org.braneTor.loginManager.braneTorLogin) shows in its WebView, on any path.
 *  - GET: a form (name, password) that posts back to the same address. With logout=1 the token
 *    of the query parameter "token" is expired first and the sign-in cookies are cleared; so are
 *    they when the request's oauth_token cookie holds a token no longer valid (an expired session).
 *  - POST with a right name and password: a new token, the cookies LoginWebClient reads
 *    (oauth_token, identity = the URL-encoded nickname, no) and a redirect (302) to /ok.
 *    A wrong one gets the form again, saying so.
 *  - GET on a path ending in /ok: a short "signed in" page (LoginWebClient closes the screen there).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class SignInPage {

	/** Where a sign-in goes; its path contains "/ok", which LoginWebClient waits for. */
	static final String OK_PATH = "/ok";
	private static final String[] COOKIES = { "oauth_token", "identity", "no" };

	private final Accounts accounts;

	SignInPage(Accounts accounts) {
		this.accounts = accounts;
	}

	/** Answers a request without req_type whose path is not /media/.... */
	void handle(HttpExchange exchange, Map<String, String> q) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.endsWith(OK_PATH)) {
			html(exchange, 200, page(q, "Signed in", "<p>You are signed in.</p>"));
		} else if (path.equals("/favicon.ico")) {
			StandInServer.send(exchange, 404, "text/plain", StandInServer.bytes("not found"));
		} else if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
			Map<String, String> form;
			try (InputStream in = exchange.getRequestBody()) {
				form = StandInServer.query(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
			Accounts.User user = accounts.check(form.get("name"), form.getOrDefault("password", ""));
			if (user == null) {
				html(exchange, 200, form(exchange, q, form.getOrDefault("name", ""), "Wrong name or password."));
				return;
			}
			String token = accounts.issue(user);
			cookie(exchange, "oauth_token", token);
			cookie(exchange, "identity", URLEncoder.encode(user.nick, StandardCharsets.UTF_8));
			cookie(exchange, "no", user.no);
			exchange.getResponseHeaders().set("Location", OK_PATH);
			StandInServer.send(exchange, 302, "text/plain", new byte[0]);
		} else {
			String held = cookie(exchange, "oauth_token");
			if ("1".equals(q.get("logout")) || (held != null && accounts.holder(held) == null)) {
				if ("1".equals(q.get("logout"))) {
					accounts.expire(q.get("token"));
				}
				for (String name : COOKIES) {
					exchange.getResponseHeaders().add("Set-Cookie", name + "=; Path=/; Max-Age=0");
				}
			}
			html(exchange, 200, form(exchange, q, "", null));
		}
	}

	/** The value of the request's cookie of that name, or null. */
	private static String cookie(HttpExchange exchange, String name) {
		for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
			for (String pair : header.split(";")) {
				String[] parts = pair.trim().split("=", 2);
				if (parts.length == 2 && parts[0].equals(name) && !parts[1].isEmpty()) {
					return parts[1];
				}
			}
		}
		return null;
	}

	private static void cookie(HttpExchange exchange, String name, String value) {
		exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
	}

	/** The form, posting to this very address (its query parameters kept). */
	private static String form(HttpExchange exchange, Map<String, String> q, String name, String error) {
		String raw = exchange.getRequestURI().getRawQuery();
		String action = exchange.getRequestURI().getRawPath() + (raw == null ? "" : "?" + raw);
		return page(q, "Sign in", (error == null ? "" : "<p class=\"error\">" + escape(error) + "</p>")
				+ "<form method=\"post\" action=\"" + escape(action) + "\">"
				+ "<p><label>Name <input name=\"name\" value=\"" + escape(name) + "\"></label></p>"
				+ "<p><label>Password <input name=\"password\" type=\"password\"></label></p>"
				+ "<p><button type=\"submit\">Sign in</button></p></form>");
	}

	/** A page in the language of the query parameter lang (right to left for ar and fa). */
	private static String page(Map<String, String> q, String title, String body) {
		String lang = q.getOrDefault("lang", "en").replaceAll("[^A-Za-z-]", "");
		String dir = lang.equals("ar") || lang.equals("fa") ? "rtl" : "ltr";
		return "<!DOCTYPE html><html lang=\"" + lang + "\" dir=\"" + dir + "\"><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
				+ "<body><h1>" + title + "</h1>" + body + "</body></html>";
	}

	private static void html(HttpExchange exchange, int code, String page) throws IOException {
		exchange.getResponseHeaders().set("Cache-Control", "no-store");
		StandInServer.send(exchange, code, "text/html; charset=utf-8", StandInServer.bytes(page));
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
