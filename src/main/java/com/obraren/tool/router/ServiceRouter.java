package com.obraren.tool.router;

import unnamed.WebService;

/**
 * Holds the services registered with it (here the web service); without ARouter's runtime nothing
 * registers one by itself.
 */
public final class ServiceRouter {

    private static final ServiceRouter INSTANCE = new ServiceRouter();

    private WebService webService;

    private ServiceRouter() {
    }

    public static ServiceRouter getInstance() {
        return INSTANCE;
    }

    /**
     * A later call replaces the earlier service. Passing null clears it.
     */
    public void register(WebService service) {
        webService = service;
    }

    /** The registered web service, or null. */
    public WebService getWebService() {
        return webService;
    }
}
