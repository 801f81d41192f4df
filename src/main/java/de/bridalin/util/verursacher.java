package de.bridalin.util;

/**
 * One link of a cause chain, holding class, method, object reference and message. parent and child
 * are public and are set only from outside; the constructor leaves both null.
 */
class verursacher {
    
    private Class klasse;
    private String methode;
    public Object ref_to_object;
    private String additionalMessage = "";
    public verursacher parent = null;
   public verursacher child = null;
    
    /**
     * @return the klasse
     */
    public Class getKlasse() {
        return klasse;
    }

    /**
     * @return the additionalMessage
     */
    public String getAdditionalMessage() {
        return additionalMessage;
    }

    /**
     * @param methode the methode to set
     */
    public void setMethode(String methode) {
        this.methode = methode;
    }


    /**
     * @param klasse the klasse to set
     */
    public void setKlasse(Class klasse) {
        this.klasse = klasse;
    }

    /**
     * @param additionalMessage the additionalMessage to set
     */
    public void setAdditionalMessage(String additionalMessage) {
        this.additionalMessage = additionalMessage;
    }

    /**
     * @return the methode
     */
    public String getMethode() {
        return methode;
    }

    

    public verursacher(Class pKlasse, String pMethode, Object pRef_to_obj, String pAdditionalMessage) {
        
      // Ursachen beschreiben
        this.setKlasse(pKlasse);
        this.setMethode(pMethode);
        this.ref_to_object = pRef_to_obj;
        // This overwrites the "" default, so a null argument leaves the message null.
        this.setAdditionalMessage(pAdditionalMessage);

        
    } // Ende Konstruktor

    // Parent vorhanden ?
    public boolean hasParent() {
        // True only once a parent link has been assigned.
        if (this.parent != null) {
            return true;
            
        } else {
            return false;
        }
    }

// Child vorhanden ?
    
    public boolean hasChild() {
        if (this.child != null) {
            return true;
            
        } else {
            return false;
        }
    }

}// klasse Ende
