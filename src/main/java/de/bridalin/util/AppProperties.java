/*
 * Loads key/value settings from a list of properties files, or from one URL derived from a code
 * base, and keeps them in a single Properties object. The constructors copy the file names and
 * call load at once, so a constructed instance has already read its settings. setProperty changes
 * only the in-memory set and republishes it as defaults under the JVM system properties. save
 * later writes changed values back to the files. A load failure shows an error dialog and ends the
 * process, while a save failure only shows the dialog.
 */
package de.bridalin.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * In dieser Klasse werden eine Menge von Properties geladen und zurückgegeben.
 */
public class AppProperties
        implements AppPropertyData {
    /**
     * In-memory settings read by every getter and setter; load replaces it with a new object
     * rather than clearing it.
     */
    private Properties myProperties;
    /**
     * When set, load reads from a URL next to this code base, and the file names are not read at
     * all.
     */
    private URL codeBaseURL = null;
    /**
     * Own copy of the constructor's names, so later changes to the caller's array do not affect
     * load or save.
     */
    private String[] filenames;

    /**
     *
     * @param myProperties Properties
     */
    public void setMyProperties(Properties myProperties) {
        this.myProperties = myProperties;
    }

    /**
     *
     * @return Properties
     */
    public Properties getMyProperties() {
        return this.myProperties;
    }

    /**
     *
     * @param key String
     * @return String
     */
    public String getProperty(String key) {
        return this.getMyProperties().getProperty(key);
    }

    /**
     *
     * @param key String
     * @param defaultvalue String
     * @return String
     */
    public String getProperty(String key, String defaultvalue) {
        return this.getMyProperties().getProperty(key, defaultvalue);
    }

    /**
     *
     * @param key String
     * @param value String
     * @return Object
     */
    public Object setProperty(String key, String value) {
        // Returns the key's previous value or null, then rebuilds the system properties so the
        // change is visible there too.
        Object objTemp = this.getMyProperties().setProperty(key, value);
        this.appendToSystemProperties();
        return objTemp;
    }

    public void load() {
        String s = "load()";
        if (codeBaseURL != null) {
            loadURL();
            return;
        }
        try {
            this.myProperties = new Properties();
            Properties tempProperties = new Properties();
            // tempProperties is not cleared between files, so each putAll carries every entry read
            // so far; a key that occurs in several files ends up with the value from the last
            // file.
            for (int i = 0; i < filenames.length; i++) {
                try (FileInputStream in = new FileInputStream(filenames[i])) {
                    tempProperties.load(in);
                }
                myProperties.putAll(tempProperties);
            }
        }
        catch (Throwable e) {
            String err_class = "AppProperties";
            String err_message = "Fehler beim Laden der Einstellungen - Programm wird Beendet!";

            // Shows the error, then ends the JVM with status 0, so the constructor never returns
            // after a failed load.
            de.bridalin.util.messagehandler.MessageBox.showError(null, err_class, s, err_message, e, "Fehler");
            System.exit(0);
        }
    }

    public void loadURL() {
        String s = "loadRUL()";
        try {
            // Drops the path's last character and then its last segment: a code base path
            // /app/lib/ gives /app/lib, then /app, and the file read is /app/etc/properties.dat.
            String parentPath = codeBaseURL.getPath().substring(0, codeBaseURL.getPath().length() - 1);
            int position = parentPath.lastIndexOf("/");
            parentPath = parentPath.substring(0, position);
            System.out.println("PATH:" + parentPath);
            URL datenURL = new URL(codeBaseURL.getProtocol() + "://" +
                                   codeBaseURL.getHost() + ":" +
                                   codeBaseURL.getPort() + parentPath +
                                   "/etc/properties.dat");
            System.out.println(codeBaseURL);
            this.myProperties = new Properties();
            System.out.println("DAT:" + datenURL);
            // The URL content replaces all settings; the file names play no part on this path.
            try (java.io.InputStream in = datenURL.openStream()) {
                myProperties.load(in);
            }
            System.out.println(myProperties.size());
            System.out.println(myProperties.getProperty("pra_server"));
        }
        catch (Throwable e) {
            String err_class = "AppProperties";
            String err_message = "Fehler beim Laden der Einstellungen - Programm wird Beendet!";

            de.bridalin.util.messagehandler.MessageBox.showError(null, err_class, s, err_message, e, "Fehler");
            System.exit(0);
        }
    }

    /**
     *
     * @param strFilename String
     */
    public void saveToFile(String strFilename) {
        String s = "saveToFile()";
        try (FileOutputStream out = new FileOutputStream(strFilename)) {
            // Writes every in-memory key, unlike save, which updates only the keys the files
            // already hold.
            this.getMyProperties().store(out, FILEHEADER);
        }
        catch (Throwable e) {
            String err_class = "AppProperties";
            String err_message = "Fehler beim Speichern der Einstellungen";

            de.bridalin.util.messagehandler.MessageBox.showError(null, err_class, s, err_message, e, "Fehler");
        }
    }

    public void save() {
        String s = "Save()";
        try {
            Properties tempProperties = new Properties();
            for (int i = 0; i < filenames.length; i++) {
                // Each file is reloaded on its own, so values are written back only to the file
                // that holds them.
                tempProperties = new Properties();
                try (FileInputStream in = new FileInputStream(filenames[i])) {
                    tempProperties.load(in);
                }

                //Die Veränderungen übertragen:
                Enumeration e = this.getMyProperties().keys();
                while (e.hasMoreElements()) {
                    String tempKey = (String) e.nextElement();
                    // Only keys already present in that file are updated; a key added through
                    // setProperty that no file contains is not written by save, while saveToFile
                    // writes the full set.
                    if (tempProperties.getProperty(tempKey) != null) {
                        tempProperties.setProperty(tempKey,
                                                   this.getMyProperties().getProperty(tempKey));
                    }
                }
                //die Änderungen speichern:
                try (FileOutputStream out = new FileOutputStream(filenames[i])) {
                    // Rewrites the whole file with FILEHEADER as its comment; store keeps neither
                    // the file's earlier comments nor its key order.
                    tempProperties.store(out, FILEHEADER);
                }
            }
        }
        catch (Throwable e) {
            String err_class = "AppProperties";
            String err_message = "Fehler beim Speichern der Einstellungen";

            de.bridalin.util.messagehandler.MessageBox.showError(null, err_class, s, err_message, e, "Fehler");
        }
    }

    /**
     *
     * @return boolean
     */
    public boolean createNewPropertyFile() {
        String s = "createNewPropertyFile()";
        boolean flag = true;
        try {
            for (int i = 0; i < filenames.length; i++) {
                File f = new File(filenames[i]);
                // createNewFile returns false when the file already exists; the loop goes on, so
                // every missing file is still created, and the result is false if any file already
                // existed.
                if (f.createNewFile() == false) {
                    flag = false;
                }
            }
            return flag;
        }
        catch (Throwable e) {
            String err_class = "AppProperties";
            String err_message = "Fehler beim Erstellen der Datei f\ufffdr die Einstellungen";

            de.bridalin.util.messagehandler.MessageBox.showError(null, err_class, s, err_message, e, "Fehler");
            return false;
        }
    }

    public void appendToSystemProperties() {
        // The app settings become the defaults of the new set, and the current system properties
        // are copied over them, so on a shared key the system value wins and getProperty falls
        // back to the app value.
        Properties newSystem = new Properties(this.getMyProperties());
        newSystem.putAll(System.getProperties());
        System.setProperties(newSystem);
    }

    /**
     * @param pfilenames String[]
     */
    public AppProperties(String[] pfilenames) {
        this.filenames = new String[pfilenames.length];
        for (int i = 0; i < pfilenames.length; i++) {
            this.filenames[i] = pfilenames[i];
        }
        // Loads first so the published set is already filled.
        this.load();
        this.appendToSystemProperties();
    }

    /**
     * @param pCodeBaseURL URL
     * @param pfilenames String[]
     */
    public AppProperties(URL pCodeBaseURL, String[] pfilenames) {
        this.filenames = new String[pfilenames.length];
        for (int i = 0; i < pfilenames.length; i++) {
            this.filenames[i] = pfilenames[i];
        }
        // Set before load so that load takes the URL path; unlike the file constructor, this one
        // does not call appendToSystemProperties.
        this.codeBaseURL = pCodeBaseURL;
        this.load();
    }

    /**
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        AppProperties test = new AppProperties(new String[] {"properties.dat"});
        System.out.println(test.getProperty("user"));
        test.setProperty("user", "sepp");
        System.out.println(test.getProperty("pass"));
        test.setProperty("pass", "wort");
        test.save();
    }
}
