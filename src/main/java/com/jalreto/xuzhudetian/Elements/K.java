/*
 * Maps each numeric resource id to a byte range inside one packed block of data: OFFSETS gives
 * where a resource starts and SIZES how many bytes it spans, both indexed directly by the id. The
 * named constants below supply those ids, from 0x0 to 0x8d, so each array has 142 entries, one per
 * id. Entries lie end to end with no gaps, so each offset is the previous offset plus the previous
 * size. The class reads no data itself; it only carries static final numbers.
 */
package com.jalreto.xuzhudetian.Elements;

/**
 * Index of packed resources: offset and size of each resource id.
 */
public final class K {
	/**
	 * Start of each resource, indexed by id and counted from the start of the packed data, so the
	 * first entry is 0. Values rise with the id because each one equals the entry before plus the
	 * matching SIZES entry: id 0x1 starts at 0 + 11194 = 11194, and id 0x2 at 11194 + 6049 =
	 * 17243. Changing one size therefore means shifting every later offset by the same amount.
	 */
	public static final int[] OFFSETS = {
		0, 11194, 17243, 20152,
		22198, 47055, 49650, 67973,
		70933, 73935, 76890, 79916,
		181943, 252459, 384382, 460300,
		581270, 584335, 585817, 587376,
		588821, 590311, 591764, 594760,
		598107, 601463, 604849, 607344,
		610533, 613831, 616943, 620098,
		623203, 625751, 628943, 632280,
		635372, 638548, 641712, 645746,
		650270, 654299, 656094, 657552,
		659079, 660533, 662049, 666969,
		743129, 778689, 783492, 801930,
		818230, 818490, 822155, 823043,
		824857, 826427, 831545, 835052,
		838757, 843577, 844526, 887193,
		891518, 895751, 901583, 905984,
		911496, 915525, 919113, 924002,
		953388, 972711, 991307, 993246,
		996449, 999777, 1002879, 1006051,
		1009191, 1011882, 1015101, 1018447,
		1021530, 1024712, 1027756, 1028104,
		1028444, 1028782, 1029148, 1029494,
		1031943, 1035217, 1038632, 1041796,
		1045048, 1048153, 1049461, 1068246,
		1085634, 1104607, 1123320, 1141919,
		1160316, 1178876, 1197198, 1209084,
		1221508, 1239061, 1256544, 1272850,
		1290489, 1307550, 1324640, 1341179,
		1356971, 1372281, 1391731, 1409656,
		1426948, 1442678, 1457579, 1470111,
		1484685, 1505429, 1522813, 1532734,
		1545080, 1560185, 1595265, 1635476,
		1686848, 3071963, 3077389, 3089276,
		3098224, 3106825, 3115459, 3124029,
		3132414, 3140203,
	};


	/**
	 * Length in bytes of each resource, parallel to OFFSETS, so id i covers OFFSETS[i] up to but
	 * not including OFFSETS[i] + SIZES[i]. Both arrays must keep the same length and order. The
	 * final entry, for id 0x8d, is 0, so its offset of 3140203 equals the sum of all sizes, the
	 * end of the last range.
	 */
	public static final int[] SIZES = {
		11194, 6049, 2909, 2046,
		24857, 2595, 18323, 2960,
		3002, 2955, 3026, 102027,
		70516, 131923, 75918, 120970,
		3065, 1482, 1559, 1445,
		1490, 1453, 2996, 3347,
		3356, 3386, 2495, 3189,
		3298, 3112, 3155, 3105,
		2548, 3192, 3337, 3092,
		3176, 3164, 4034, 4524,
		4029, 1795, 1458, 1527,
		1454, 1516, 4920, 76160,
		35560, 4803, 18438, 16300,
		260, 3665, 888, 1814,
		1570, 5118, 3507, 3705,
		4820, 949, 42667, 4325,
		4233, 5832, 4401, 5512,
		4029, 3588, 4889, 29386,
		19323, 18596, 1939, 3203,
		3328, 3102, 3172, 3140,
		2691, 3219, 3346, 3083,
		3182, 3044, 348, 340,
		338, 366, 346, 2449,
		3274, 3415, 3164, 3252,
		3105, 1308, 18785, 17388,
		18973, 18713, 18599, 18397,
		18560, 18322, 11886, 12424,
		17553, 17483, 16306, 17639,
		17061, 17090, 16539, 15792,
		15310, 19450, 17925, 17292,
		15730, 14901, 12532, 14574,
		20744, 17384, 9921, 12346,
		15105, 35080, 40211, 51372,
		1385115, 5426, 11887, 8948,
		8601, 8634, 8570, 8385,
		7789, 0,
	};


	// GFX
	public static final byte GFX_BACKTUTO = 0x0;
	/**
	 * Ids are consecutive hex values used directly as array indexes. Inserting an id in the middle
	 * means renumbering every later id and inserting entries at that index in both arrays.
	 */
	public static final byte GFX_BETA = 0x1;
	public static final byte GFX_BLEUE = 0x2;
	public static final byte GFX_CARRE2 = 0x3;
	public static final byte GFX_CARRE3 = 0x4;
	public static final byte GFX_FONCE = 0x5;
	public static final byte GFX_HAND = 0x6;
	public static final byte GFX_JAUNE = 0x7;
	public static final byte GFX_ROUGE = 0x8;
	public static final byte GFX_VERT = 0x9;
	public static final byte GFX_VIOLET = 0xa;
	/**
	 * Worked lookup: id 0xb is index 11, which starts at 79916 and spans 102027 bytes, ending at
	 * 181943, the start of id 0xc.
	 */
	public static final byte GFX_BACKGROUNDS_BG_EAU = 0xb;
	public static final byte GFX_BACKGROUNDS_BG_FEU = 0xc;
	public static final byte GFX_BACKGROUNDS_BG_METAL = 0xd;
	public static final byte GFX_BACKGROUNDS_BG_NATURE = 0xe;
	public static final byte GFX_BACKGROUNDS_BG_PIERRE = 0xf;
	public static final byte GFX_BLOCS_FONCE = 0x10;
	public static final byte GFX_BLOCS_GLOW_EAU = 0x11;
	public static final byte GFX_BLOCS_GLOW_FEU = 0x12;
	public static final byte GFX_BLOCS_GLOW_METAL = 0x13;
	public static final byte GFX_BLOCS_GLOW_NATURE = 0x14;
	public static final byte GFX_BLOCS_GLOW_ROCHE = 0x15;
	public static final byte GFX_BLOCS_JAUNE = 0x16;
	public static final byte GFX_BLOCS_ROUGE = 0x17;
	public static final byte GFX_BLOCS_VERT = 0x18;
	public static final byte GFX_BLOCS_VIOLET = 0x19;
	public static final byte GFX_EAU_B_EAU = 0x1a;
	public static final byte GFX_EAU_EAU_1 = 0x1b;
	public static final byte GFX_EAU_EAU_2 = 0x1c;
	public static final byte GFX_EAU_EAU_3 = 0x1d;
	public static final byte GFX_EAU_EAU_4 = 0x1e;
	public static final byte GFX_EAU_EAU_5 = 0x1f;
	public static final byte GFX_FEU_B_FEU = 0x20;
	public static final byte GFX_FEU_FEU_1 = 0x21;
	public static final byte GFX_FEU_FEU_2 = 0x22;
	public static final byte GFX_FEU_FEU_3 = 0x23;
	public static final byte GFX_FEU_FEU_4 = 0x24;
	public static final byte GFX_FEU_FEU_5 = 0x25;
	public static final byte GFX_MENU_ACHIEVEMENT_OFF = 0x26;
	public static final byte GFX_MENU_ACHIEVEMENT_ON = 0x27;
	public static final byte GFX_MENU_APP_DAY_OFF = 0x28;
	public static final byte GFX_MENU_APP_DAY_ON = 0x29;
	public static final byte GFX_MENU_ARROW1 = 0x2a;
	public static final byte GFX_MENU_ARROW1_OFF = 0x2b;
	public static final byte GFX_MENU_ARROW2 = 0x2c;
	public static final byte GFX_MENU_ARROW2_OFF = 0x2d;
	public static final byte GFX_MENU_BACK = 0x2e;
	public static final byte GFX_MENU_BACKGROUND = 0x2f;
	public static final byte GFX_MENU_BACKGROUND_MENU = 0x30;
	public static final byte GFX_MENU_BACK_OFF = 0x31;
	public static final byte GFX_MENU_BOUTONOFF = 0x32;
	public static final byte GFX_MENU_BOUTONON = 0x33;
	public static final byte GFX_MENU_BTN_FRAME = 0x34;
	/**
	 * These two values do not follow declaration order: CASEOPTIONON is 0x35 and CASEOPTION is
	 * 0x36. The table position follows the value, not where the line sits, so lookups must go by
	 * the constant rather than by counting lines.
	 */
	public static final byte GFX_MENU_CASEOPTION = 0x36;
	public static final byte GFX_MENU_CASEOPTIONON = 0x35;
	public static final byte GFX_MENU_ELM_ACHIEVEMENT_FULL = 0x37;
	public static final byte GFX_MENU_ELM_BARRE_INFO = 0x38;
	public static final byte GFX_MENU_FACEBOOKBLUE_OFF = 0x39;
	public static final byte GFX_MENU_FACEBOOKBLUE_ON = 0x3a;
	public static final byte GFX_MENU_HINT = 0x3b;
	public static final byte GFX_MENU_HINT_OFF = 0x3c;
	public static final byte GFX_MENU_LOGOA = 0x3d;
	public static final byte GFX_MENU_LOGO_TITRE = 0x3e;
	public static final byte GFX_MENU_NEXT = 0x3f;
	public static final byte GFX_MENU_NEXT_OFF = 0x40;
	public static final byte GFX_MENU_SETTINGS_OFF = 0x41;
	public static final byte GFX_MENU_SETTINGS_ON = 0x42;
	public static final byte GFX_MENU_SHARE = 0x43;
	public static final byte GFX_MENU_SHARE_ON = 0x44;
	public static final byte GFX_MENU_UNDO = 0x45;
	public static final byte GFX_MENU_UNDO_OFF = 0x46;
	public static final byte GFX_MENU_VGN_LEVEL_FINISHED = 0x47;
	public static final byte GFX_MENU_VGN_LEVEL_LOCKED = 0x48;
	public static final byte GFX_MENU_VGN_LEVEL_UNLOCKED = 0x49;
	public static final byte GFX_METAL_B_METAL = 0x4a;
	public static final byte GFX_METAL_METAL_1 = 0x4b;
	public static final byte GFX_METAL_METAL_2 = 0x4c;
	public static final byte GFX_METAL_METAL_3 = 0x4d;
	public static final byte GFX_METAL_METAL_4 = 0x4e;
	public static final byte GFX_METAL_METAL_5 = 0x4f;
	public static final byte GFX_NATURE_B_NATURE = 0x50;
	public static final byte GFX_NATURE_NATURE_1 = 0x51;
	public static final byte GFX_NATURE_NATURE_2 = 0x52;
	public static final byte GFX_NATURE_NATURE_3 = 0x53;
	public static final byte GFX_NATURE_NATURE_4 = 0x54;
	public static final byte GFX_NATURE_NATURE_5 = 0x55;
	public static final byte GFX_PARTICULE_PARTICULE_BOIS = 0x56;
	public static final byte GFX_PARTICULE_PARTICULE_EAU = 0x57;
	public static final byte GFX_PARTICULE_PARTICULE_FEU = 0x58;
	public static final byte GFX_PARTICULE_PARTICULE_METAL = 0x59;
	public static final byte GFX_PARTICULE_PARTICULE_NATURE = 0x5a;
	public static final byte GFX_ROCHE_B_ROCHE = 0x5b;
	public static final byte GFX_ROCHE_ROCHE_1 = 0x5c;
	public static final byte GFX_ROCHE_ROCHE_2 = 0x5d;
	public static final byte GFX_ROCHE_ROCHE_3 = 0x5e;
	public static final byte GFX_ROCHE_ROCHE_4 = 0x5f;
	public static final byte GFX_ROCHE_ROCHE_5 = 0x60;

	// LOG
	public static final byte LOG_CHANGELOG = 0x61;

	// RAW
	public static final byte RAW_CHALLENGE_PACK0 = 0x62;
	/**
	 * Pack ids follow the text order of the names rather than numeric order: PACK1 is 0x63, PACK10
	 * through PACK19 take 0x64 to 0x6d, and PACK2 is 0x6e. The id of pack n therefore cannot be
	 * computed as 0x62 + n; use the constant.
	 */
	public static final byte RAW_CHALLENGE_PACK1 = 0x63;
	public static final byte RAW_CHALLENGE_PACK10 = 0x64;
	public static final byte RAW_CHALLENGE_PACK11 = 0x65;
	public static final byte RAW_CHALLENGE_PACK12 = 0x66;
	public static final byte RAW_CHALLENGE_PACK13 = 0x67;
	public static final byte RAW_CHALLENGE_PACK14 = 0x68;
	public static final byte RAW_CHALLENGE_PACK15 = 0x69;
	public static final byte RAW_CHALLENGE_PACK16 = 0x6a;
	public static final byte RAW_CHALLENGE_PACK17 = 0x6b;
	public static final byte RAW_CHALLENGE_PACK18 = 0x6c;
	public static final byte RAW_CHALLENGE_PACK19 = 0x6d;
	public static final byte RAW_CHALLENGE_PACK2 = 0x6e;
	public static final byte RAW_CHALLENGE_PACK20 = 0x6f;
	public static final byte RAW_CHALLENGE_PACK21 = 0x70;
	public static final byte RAW_CHALLENGE_PACK22 = 0x71;
	public static final byte RAW_CHALLENGE_PACK23 = 0x72;
	public static final byte RAW_CHALLENGE_PACK3 = 0x73;
	public static final byte RAW_CHALLENGE_PACK4 = 0x74;
	public static final byte RAW_CHALLENGE_PACK5 = 0x75;
	public static final byte RAW_CHALLENGE_PACK6 = 0x76;
	public static final byte RAW_CHALLENGE_PACK7 = 0x77;
	public static final byte RAW_CHALLENGE_PACK8 = 0x78;
	public static final byte RAW_CHALLENGE_PACK9 = 0x79;
	public static final byte RAW_EASY_GEN_ELEMENTS_ARCADE_2 = 0x7a;
	public static final byte RAW_EASY_GEN_ELEMENTS_ARCADE_3 = 0x7b;
	public static final byte RAW_HARD_GEN_ELEMENTS_ARCADE_5 = 0x7c;
	public static final byte RAW_MEDIUM_GEN_ELEMENTS_ARCADE_4 = 0x7d;
	public static final byte RAW_TIMEATTACK_GEN_ELEMENTS_1 = 0x7e;
	public static final byte RAW_TIMEATTACK_GEN_ELEMENTS_2 = 0x7f;
	/**
	 * From 0x80 on the constants are short, because 0x80 is above 127, the largest value a Java
	 * byte holds, and the literal would not compile as a byte without a cast. Both types widen to
	 * int when used as an array index, so the change of type does not change the lookup.
	 */
	public static final short RAW_TIMEATTACK_GEN_ELEMENTS_3 = 0x80;
	public static final short RAW_TIMEATTACK_GEN_ELEMENTS_4 = 0x81;
	public static final short RAW_TIMEATTACK_GEN_ELEMENTS_5 = 0x82;
	public static final short RAW_TIMEATTACK_GEN_ELEMENTS_6 = 0x83;

	// SFX
	public static final short SFX_BGM_ELEMENTS_HOME = 0x84;
	/**
	 * Sound ids continue the single shared numbering at 0x84 to 0x8c; the table has no separate
	 * range per category.
	 */
	public static final short SFX_CLICK = 0x85;
	public static final short SFX_SFX_INGAME_MOVING_FIRE = 0x86;
	public static final short SFX_SFX_INGAME_MOVING_METAL = 0x87;
	public static final short SFX_SFX_INGAME_MOVING_WATER = 0x88;
	public static final short SFX_SFX_INGAME_MOVING_WIND = 0x89;
	public static final short SFX_SFX_INGAME_MOVING_WOOD = 0x8a;
	public static final short SFX_SLIDE = 0x8b;
	/**
	 * The only id after this one is 0x8d, which owns the final zero-length entry. A new id
	 * appended at the end would be 0x8e and needs one more entry at the end of each array, with
	 * offset 3140203 + 0 = 3140203.
	 */
	public static final short SFX_WIN = 0x8c;

	// GFX
	public static final short GFX_MENU_BG_STRETCHABLE = 0x8d;
}
