/*
 * Stand-in for Azure Notification Hubs' legacy client (com.microsoft.windowsazure.messaging
 * .NotificationHub), which the registry does not serve. There is no hub to call: it checks its
 * arguments as the client does and keeps every registration the app makes, in this process, for
 * the host to read.
 */
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class NotificationHub {
    private static final List<Registration> registrations = new ArrayList<>();

    private final String notificationHubPath;
    private final String connectionString;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        if (connectionString == null || connectionString.trim().isEmpty()) {
            throw new IllegalArgumentException("connectionString");
        }
        if (notificationHubPath == null || notificationHubPath.trim().isEmpty()) {
            throw new IllegalArgumentException("notificationHubPath");
        }
        if (context == null) {
            throw new IllegalArgumentException("context");
        }
        this.notificationHubPath = notificationHubPath;
        this.connectionString = connectionString;
    }

    /**
     * No request goes to a hub here; the registration is only added to the static list, while the
     * library creates it on the Notification Hubs service.
     */
    public Registration register(String pnsHandle, String... tags) throws Exception {
        return keep(new Registration(notificationHubPath, pnsHandle, null, null, tags));
    }

    public TemplateRegistration registerTemplate(String pnsHandle, String templateName, String template, String... tags) throws Exception {
        if (templateName == null || templateName.isEmpty()) {
            throw new IllegalArgumentException("templateName");
        }
        if (template == null || template.isEmpty()) {
            throw new IllegalArgumentException("template");
        }
        return (TemplateRegistration) keep(new TemplateRegistration(notificationHubPath, pnsHandle, templateName, template, tags));
    }

    private static Registration keep(Registration registration) {
        if (registration.getPNSHandle() == null || registration.getPNSHandle().isEmpty()) {
            throw new IllegalArgumentException("pnsHandle");
        }
        synchronized (registrations) {
            registrations.add(registration);
        }
        return registration;
    }

    /** The registrations made in this process, oldest first. */
    public static List<Registration> getRegistrations() {
        // This read has no counterpart in the library; it lets the host inspect what register
        // calls kept.
        synchronized (registrations) {
            return Collections.unmodifiableList(new ArrayList<>(registrations));
        }
    }

    public static class Registration {
        /**
         * The id is a random UUID made locally, whereas the library uses the one the hub service
         * assigns.
         */
        private final String registrationId = UUID.randomUUID().toString();
        private final String notificationHubPath;
        private final String pnsHandle;
        private final String templateName;
        private final String template;
        private final List<String> tags;

        Registration(String notificationHubPath, String pnsHandle, String templateName, String template, String[] tags) {
            this.notificationHubPath = notificationHubPath;
            this.pnsHandle = pnsHandle;
            this.templateName = templateName;
            this.template = template;
            this.tags = tags == null ? Collections.<String>emptyList() : Arrays.asList(tags.clone());
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public String getNotificationHubPath() {
            return notificationHubPath;
        }

        public String getPNSHandle() {
            return pnsHandle;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getBodyTemplate() {
            return template;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    public static class TemplateRegistration extends Registration {
        TemplateRegistration(String notificationHubPath, String pnsHandle, String templateName, String template, String[] tags) {
            super(notificationHubPath, pnsHandle, templateName, template, tags);
        }
    }
}
