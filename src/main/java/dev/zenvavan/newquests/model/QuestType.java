package dev.zenvavan.newquests.model;

/**
 * Each constant needs an icon and a label in QuestsGUI, whose switches have no default.
 */
public enum QuestType {
    KILL,    // Matar
    MINE,    // Minerar
    CRAFT,   // Craftar
    TRAVEL,  // Viajar
    FISH,    // Pescar
    BREED    // Reproduzir
}
