/*
 * Holds the one account a bean is built with, final once set, and hands it to subclasses, which
 * give it to every DAO and executer.
 */
package bb.access.bean;

import bb.common2.BB2Account;

/**
 * Base of the server's access beans: the facade servlet makes a bean for each call, for the
 * account of the caller's session, and the bean's DAOs and executers work for that account.
 */
public class BasicBean {

    private final BB2Account account;

    public BasicBean(BB2Account account) {
        this.account = account;
    }

    /**
     * The account the bean works for.
     */
    public BB2Account getBB2Account() {
        return account;
    }
}
