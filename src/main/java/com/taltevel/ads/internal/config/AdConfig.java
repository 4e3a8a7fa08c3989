/*
 * A mutable holder that groups six optional sections of ad configuration, each a small nested
 * class reached through plain getters and setters. Every section field starts as null until its
 * setter runs, so callers must null-check before reading nested values. The sections share no
 * state with one another. Only HostList keeps a collection, which it creates itself and refills in
 * place.
 */
package com.taltevel.ads.internal.config;

import java.util.ArrayList;
import java.util.List;

public final class AdConfig {

    private Endpoint endpoint;

    private Channel channel;

    private Mediation mediation;

    private Region region;

    private HostList hostList;

    /**
     * Unlike the other sections, Placement exposes its five values as public fields with no
     * accessors, so code reads and writes them directly.
     */
    private Placement placement;

    public final Endpoint getEndpoint() {
        return endpoint;
    }

    public final void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public final Channel getChannel() {
        return channel;
    }

    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    public final Mediation getMediation() {
        return mediation;
    }

    public final void setMediation(Mediation mediation) {
        this.mediation = mediation;
    }

    public final Region getRegion() {
        return region;
    }

    public final void setRegion(Region region) {
        this.region = region;
    }

    public final HostList getHostList() {
        return hostList;
    }

    public final void setHostList(HostList hostList) {
        this.hostList = hostList;
    }

    public final Placement getPlacement() {
        return placement;
    }

    public final void setPlacement(Placement placement) {
        this.placement = placement;
    }

    public static final class Channel {
        private String label;

        public final String getLabel() {
            return label;
        }

        public final void setLabel(String label) {
            this.label = label;
        }
    }

    public static final class Endpoint {
        private String url;

        public final String getUrl() {
            return url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    public static final class Mediation {
        private String networkName;

        public final String getNetworkName() {
            return networkName;
        }

        public final void setNetworkName(String networkName) {
            this.networkName = networkName;
        }
    }

    public static final class Region {
        private String countryCode;

        public final String getCountryCode() {
            return countryCode;
        }

        public final void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }
    }

    public static final class HostList {
        private String name;
        /**
         * Created once with the object and never reassigned, so getHosts never returns null, and a
         * list reference taken earlier stays the live list after replaceHosts.
         */
        private List<String> hosts = new ArrayList<String>();

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the internal list itself, not a copy, so edits made through it change this
         * HostList.
         */
        public final List<String> getHosts() {
            return hosts;
        }

        /**
         * Clears and refills the existing list instead of swapping the reference, which keeps
         * earlier getHosts results in step. A null argument throws NullPointerException from
         * addAll after the list has already been cleared.
         */
        public final void replaceHosts(List<String> hostList) {
            this.hosts.clear();
            this.hosts.addAll(hostList);
        }
    }

    public static final class Placement {
        /**
         * All five fields start at 0 or null, and nothing here checks the values stored in them.
         */
        public int priority;
        public String placementId;
        public String placementKey;
        public String placementLabel;
        public String placementToken;
    }
}
