/*
 * Part of the STAND-IN server (no part of the app): its users, read from data/users.properties,
 * and the sign-in tokens it issues to them. A token is good until expired (expire, expireAll, a
 * sign-in page opened with logout=1 and that token, or left unused longer than the idle limit).
 */
package standin;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {

	/** One user: sign-in name and password, the user number and the nickname the cookies carry. */
	static final class User {
		final String name;
		final String password;
		final String no;
		final String nick;

		User(String name, String password, String no, String nick) {
			this.name = name;
			this.password = password;
			this.no = no;
			this.nick = nick;
		}
	}

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	/** Each valid token to the name of its user. */
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	/** Each valid token to when it was issued or last used. */
	private final Map<String, Long> used = new ConcurrentHashMap<String, Long>();
	/** How long a token may lie unused (milliseconds; 0 = no limit). */
	private final long idleLimit;
	private final SecureRandom random = new SecureRandom();

	/** Reads lines "name = password, no, nickname"; a token unused for idleMinutes expires (0 = never). */
	Accounts(Properties data, long idleMinutes) {
		idleLimit = idleMinutes * 60 * 1000;
		for (String name : new TreeSet<String>(data.stringPropertyNames())) {
			String[] parts = data.getProperty(name).split(",", 3);
			if (parts.length != 3) {
				throw new IllegalArgumentException("users.properties: " + name + " needs password, no, nickname");
			}
			users.put(name, new User(name, parts[0].trim(), parts[1].trim(), parts[2].trim()));
		}
	}

	Map<String, User> users() {
		return Collections.unmodifiableMap(users);
	}

	/** The user with that name and password, or null. */
	User check(String name, String password) {
		User user = name == null ? null : users.get(name.trim());
		return user != null && user.password.equals(password) ? user : null;
	}

	/** A new token for the user (32 hex digits). */
	String issue(User user) {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes) {
			token.append(String.format("%02x", b & 0xff));
		}
		tokens.put(token.toString(), user.name);
		used.put(token.toString(), System.currentTimeMillis());
		return token.toString();
	}

	/** A new token for the user of that name, or null when there is no such user. */
	String issue(String name) {
		User user = users.get(name);
		return user == null ? null : issue(user);
	}

	/**
	 * The user a valid token was issued to (this counts as a use of it); null for a missing,
	 * unknown or expired token.
	 */
	User holder(String token) {
		String name = token == null ? null : tokens.get(token);
		if (name == null) {
			return null;
		}
		long now = System.currentTimeMillis();
		if (idleLimit > 0 && now - used.getOrDefault(token, now) > idleLimit) {
			expire(token);
			return null;
		}
		used.put(token, now);
		return users.get(name);
	}

	/** Ends a token; false when it was not valid. */
	boolean expire(String token) {
		if (token == null) {
			return false;
		}
		used.remove(token);
		return tokens.remove(token) != null;
	}

	void expireAll() {
		tokens.clear();
		used.clear();
	}
}
