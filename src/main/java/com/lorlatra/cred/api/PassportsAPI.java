/*
 * Base class for calls to the passport service. Its constructor builds the URL builder from the
 * subclass's getActions and isMethodGet. LoginAPI uses it to POST a username and password, and it
 * returns the sid taken from the Set-Cookie header.
 */
package com.lorlatra.cred.api;

import com.lorlatra.cred.Validator;

public abstract class PassportsAPI<T> extends API<T> {
    public PassportsAPI(String url) {
        // getActions and isMethodGet are called here, before the subclass's own fields are set, so
        // they must not depend on those fields; LoginAPI returns constants.
        this.urlBuilder = new DBTURLBuilder(url, getActions(), isMethodGet());
    }

    public static class LoginAPI extends PassportsAPI<String> {
        public LoginAPI(String url, String username, String password) {
            super(url);
            // Since isMethodGet is false, these pairs go into the form body rather than the URL.
            this.urlBuilder.appendParam(PARAM_USERNAME, username);
            this.urlBuilder.appendParam(PARAM_PASSWORD, password);
        }

        @Override
        public Validator<String> getValidator() {
            return Validator.CookieSessionValidator;
        }

        @Override
        public String getActions() {
            return "/adminui/authenticate";
        }

        @Override
        public boolean isMethodGet() {
            return false;
        }
    }
}
