/*
 * Marks the mod's entry class for the loader and holds one static logger other classes can share.
 */
package com.teltezo;

import net.neoforged.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("villagerthatsmybed")
public class VillagerThatsMyBed {
    public static final Logger LOGGER = LoggerFactory.getLogger(VillagerThatsMyBed.class);
}
