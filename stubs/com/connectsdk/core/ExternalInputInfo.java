// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.core;

public class ExternalInputInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
