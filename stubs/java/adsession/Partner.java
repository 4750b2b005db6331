// Stand-in for the IAB Open Measurement SDK partner (adsession.Partner): the integration's name and version.
package adsession;

public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.isEmpty() || version == null || version.isEmpty()) {
            throw new IllegalArgumentException("Name and version are required");
        }
        return new Partner(name, version);
    }
}
