// Stand-in for Fabric Loader's Version: a mod's version.
package net.fabricmc.loader.api;

public class Version {

    private final String friendlyString;

    public Version(String friendlyString) {
        this.friendlyString = friendlyString;
    }

    public String getFriendlyString() {
        return friendlyString;
    }
}
