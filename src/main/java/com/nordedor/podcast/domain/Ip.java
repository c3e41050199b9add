/*
 * Body of the public IP lookup; Gson fills ip from the "ip" key.
 */
package com.nordedor.podcast.domain;

public class Ip {
    private String ip;

    public String getIp() {
        return ip;
    }
}
