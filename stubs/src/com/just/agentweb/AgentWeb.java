// Stand-in for AgentWeb (WebView wrapper library): only named as a field type; pages use a plain WebView.
package com.just.agentweb;

public class AgentWeb {
}
