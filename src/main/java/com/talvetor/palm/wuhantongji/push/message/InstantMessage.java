/*
 * Immutable push message holding a type and a text; XMPPService passes "" when the server sends no
 * text.
 */
package com.talvetor.palm.wuhantongji.push.message;

/**
 * A push message: type -1 means the session was ended by a login elsewhere.
 */
public class InstantMessage {
	private final int type;
	private final String text;

	public InstantMessage(int type, String text) {
		this.type = type;
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
