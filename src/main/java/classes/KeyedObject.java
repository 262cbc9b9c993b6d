/*
 * Marker interface adding nothing to ObjetoComChave, under another name.
 */
package classes;

import serpro.ppgd.negocio.ObjetoComChave;

public interface KeyedObject extends ObjetoComChave {}
