/*
 * Declares only constants and no methods: int positions, and int arrays of ids, so that a reader
 * can take one array and pick one of its entries by position. A position means something only
 * against the array it is read with. Many positions share one number, such as 0 or 10, and one id
 * can sit at different positions in different arrays. The int positions are compile-time
 * constants, so javac copies their values into every class that reads them, and a change here
 * reaches such a class only after it is recompiled. The arrays are built when the class is
 * initialized, and final fixes only each array reference, so a write to an element is seen by
 * every other reader of that array.
 */
package app.ui.ids;

/**
 * Styleable attribute id arrays and the indices of attributes within them.
 */
public final class ResourceIds {

    // ==== Attribute indices ====
    public static final int RES_A0 = 10;
    /**
     * RES_A0 through RES_G0 and RES_A2 through RES_G2 pair up with equal values, 10 to 16, one
     * step per letter. The two runs part at H: RES_H0 and RES_I0 take 17 and 18, while RES_H2 and
     * RES_I2 take 19 and 20. From there on the same letter no longer gives the same number across
     * the two suffixes.
     */
    public static final int RES_A2 = 10;
    /**
     * RES_A4 through RES_F4 climb by one from 2 to 7, so this run never uses 0 or 1. The other
     * suffix-4 runs, which begin at RES_O4, RES_S4, RES_b4, RES_h4, RES_k4 and RES_y4, each start
     * at 0.
     */
    public static final int RES_A4 = 2;
    /**
     * RES_A5 to RES_D5 count 7 to 10, ahead of the gap at RES_E5. Other suffix-5 names form runs
     * of their own, such as RES_K5 through RES_Z5 at 1 to 16 and RES_a5 through RES_r5 at 8 to 25.
     * As a result RES_A5 and RES_Q5 both hold 7, and RES_B5, RES_R5 and RES_a5 all hold 8.
     */
    public static final int RES_A5 = 7;
    /**
     * A value of 43 is in range only for an array of at least 44 entries. RES_ARR_p0, at 42
     * entries, is too short for it, while RES_ARR_B at 125 entries and RES_ARR_I5 at 63 are long
     * enough.
     */
    public static final int RES_A6 = 43;
    public static final int RES_B0 = 11;
    public static final int RES_B2 = 11;
    /**
     * RES_B3 to RES_D3 and RES_F3 to RES_H3 both count 0, 1, 2, so RES_B3 equals RES_F3 and RES_C3
     * equals RES_G3. The lowercase suffix-3 names run in separate blocks, RES_a3 through RES_g3 at
     * 3 to 9 and RES_i3 through RES_o3 at 0 to 6, which makes RES_a3 and RES_l3 both 3.
     */
    public static final int RES_B3 = 0;
    public static final int RES_B4 = 3;
    public static final int RES_B5 = 8;
    public static final int RES_B6 = 44;
    public static final int RES_C0 = 12;
    public static final int RES_C2 = 12;
    public static final int RES_C3 = 1;
    public static final int RES_C4 = 4;
    public static final int RES_C5 = 9;
    public static final int RES_C6 = 45;
    /**
     * RES_D through RES_J count 0 to 6, one step per letter. Names with a bare letter suffix fall
     * into several such runs that each begin at 0, so RES_D, RES_N, RES_l and RES_v all hold 0.
     */
    public static final int RES_D = 0;
    public static final int RES_D0 = 13;
    public static final int RES_D2 = 13;
    public static final int RES_D3 = 2;
    public static final int RES_D4 = 5;
    public static final int RES_D5 = 10;
    public static final int RES_D6 = 46;
    public static final int RES_E = 1;
    public static final int RES_E0 = 14;
    public static final int RES_E2 = 14;
    public static final int RES_E4 = 6;
    /**
     * RES_E5 jumps from 10 to 12. Positions named here need not be contiguous.
     */
    public static final int RES_E5 = 12;
    public static final int RES_E6 = 47;
    public static final int RES_F = 2;
    public static final int RES_F0 = 15;
    public static final int RES_F2 = 15;
    public static final int RES_F3 = 0;
    public static final int RES_F4 = 7;
    public static final int RES_F5 = 14;
    public static final int RES_F6 = 48;
    public static final int RES_G = 3;
    public static final int RES_G0 = 16;
    public static final int RES_G2 = 16;
    public static final int RES_G3 = 1;
    public static final int RES_G6 = 49;
    public static final int RES_H = 4;
    public static final int RES_H0 = 17;
    public static final int RES_H2 = 19;
    public static final int RES_H3 = 2;
    /**
     * RES_H5 and RES_J5 both hold 0 and sit outside the run that RES_K5 opens at 1. With RES_t5
     * also at 0, three suffix-5 names share that value.
     */
    public static final int RES_H5 = 0;
    public static final int RES_H6 = 50;
    public static final int RES_I = 5;
    public static final int RES_I0 = 18;
    public static final int RES_I2 = 20;
    public static final int RES_I6 = 51;
    public static final int RES_J = 6;
    public static final int RES_J0 = 19;
    /**
     * Most suffix-1 names come in short runs that restart at 0: RES_J1 and RES_K1; RES_N1; RES_P1
     * and RES_Q1; RES_U1 to RES_W1; RES_g1 to RES_m1; RES_p1 and RES_q1; and RES_s1 to RES_u1.
     * RES_a1 to RES_e1 stand apart, starting at 36.
     */
    public static final int RES_J1 = 0;
    public static final int RES_J5 = 0;
    public static final int RES_J6 = 52;
    public static final int RES_K0 = 20;
    public static final int RES_K1 = 1;
    /**
     * RES_K2, RES_L2 and RES_M2 count 0 to 2. RES_O2 then opens a separate run at 1 rather than 0,
     * so RES_O2 equals RES_L2 and RES_P2 equals RES_M2.
     */
    public static final int RES_K2 = 0;
    public static final int RES_K3 = 0;
    public static final int RES_K5 = 1;
    public static final int RES_K6 = 55;
    public static final int RES_L0 = 21;
    public static final int RES_L2 = 1;
    public static final int RES_L5 = 2;
    public static final int RES_L6 = 56;
    public static final int RES_M0 = 22;
    public static final int RES_M2 = 2;
    public static final int RES_M5 = 3;
    public static final int RES_M6 = 57;
    /**
     * RES_N opens a run through RES_Y that counts 0 to 11 by letter and overlaps the RES_D run in
     * value: RES_N and RES_D are both 0, and RES_S and RES_I are both 5. A value of 11 needs an
     * array of at least 12 entries, such as RES_ARR_M or RES_ARR_X1.
     */
    public static final int RES_N = 0;
    public static final int RES_N0 = 23;
    public static final int RES_N1 = 0;
    public static final int RES_N5 = 4;
    public static final int RES_N6 = 58;
    public static final int RES_O = 1;
    public static final int RES_O0 = 24;
    public static final int RES_O2 = 1;
    public static final int RES_O4 = 0;
    public static final int RES_O5 = 5;
    public static final int RES_O6 = 59;
    public static final int RES_P = 2;
    public static final int RES_P0 = 25;
    public static final int RES_P1 = 0;
    public static final int RES_P2 = 2;
    public static final int RES_P4 = 1;
    public static final int RES_P5 = 6;
    public static final int RES_P6 = 60;
    public static final int RES_Q = 3;
    public static final int RES_Q0 = 26;
    public static final int RES_Q1 = 1;
    public static final int RES_Q2 = 3;
    public static final int RES_Q4 = 2;
    public static final int RES_Q5 = 7;
    public static final int RES_Q6 = 61;
    public static final int RES_R = 4;
    public static final int RES_R0 = 27;
    public static final int RES_R2 = 4;
    public static final int RES_R5 = 8;
    public static final int RES_R6 = 62;
    public static final int RES_S = 5;
    public static final int RES_S0 = 28;
    /**
     * RES_S2 follows RES_R2 at 4 with 6. The run from RES_O2 to RES_V2 therefore leaves 5 without
     * a suffix-2 name and ends at 9.
     */
    public static final int RES_S2 = 6;
    /**
     * RES_S4 through RES_Z4 restart at 0 and climb to 7. So RES_S4 matches RES_O4 at 0, RES_T4
     * matches RES_P4 at 1, and RES_U4 matches both RES_Q4 and RES_A4 at 2.
     */
    public static final int RES_S4 = 0;
    public static final int RES_S5 = 9;
    public static final int RES_T = 6;
    public static final int RES_T0 = 29;
    public static final int RES_T2 = 7;
    public static final int RES_T4 = 1;
    public static final int RES_T5 = 10;
    /**
     * The "6" suffix does not mark one array. RES_a6 through RES_z6 take 17 to 42, and RES_A6
     * through RES_R6 carry on from 43 to 62, a run that skips 53 and 54. RES_T6, RES_U6 and
     * RES_V6 restart at 0.
     */
    public static final int RES_T6 = 0;
    public static final int RES_U = 7;
    public static final int RES_U0 = 30;
    public static final int RES_U1 = 0;
    public static final int RES_U2 = 8;
    public static final int RES_U4 = 2;
    public static final int RES_U5 = 11;
    /**
     * Together with RES_T6, these take 0 to 2, which is in range for any array of three or more
     * entries. Every other suffix-6 name holds 17 or more and so needs an array of at least 18
     * entries.
     */
    public static final int RES_U6 = 1;
    public static final int RES_V = 8;
    public static final int RES_V0 = 31;
    public static final int RES_V1 = 1;
    public static final int RES_V2 = 9;
    public static final int RES_V4 = 3;
    public static final int RES_V5 = 12;
    public static final int RES_V6 = 2;
    public static final int RES_W = 9;
    public static final int RES_W0 = 32;
    public static final int RES_W1 = 2;
    public static final int RES_W4 = 4;
    public static final int RES_W5 = 13;
    public static final int RES_X = 10;
    public static final int RES_X0 = 33;
    /**
     * RES_X2 through RES_Z2 restart at 0, as do RES_o2 and the run RES_q2 through RES_z2. Counting
     * RES_K2 as well, the suffix-2 family holds four runs that begin at 0.
     */
    public static final int RES_X2 = 0;
    public static final int RES_X4 = 5;
    public static final int RES_X5 = 14;
    public static final int RES_Y = 11;
    public static final int RES_Y0 = 34;
    public static final int RES_Y2 = 1;
    public static final int RES_Y4 = 6;
    public static final int RES_Y5 = 15;
    public static final int RES_Z0 = 35;
    public static final int RES_Z2 = 2;
    public static final int RES_Z4 = 7;
    public static final int RES_Z5 = 16;
    /**
     * RES_a0 through RES_l0 count 0 to 11 and overlap the uppercase suffix-0 run that begins at
     * 10. RES_k0 and RES_A0 are both 10, and RES_l0 and RES_B0 are both 11.
     */
    public static final int RES_a0 = 0;
    /**
     * RES_a1 picks up at 36, one past RES_Z0 at 35. The names through RES_e1 take 36, 37, 39, 40
     * and 41, leaving 38 without a name. RES_ARR_p0 has 42 entries, so 41 is its last valid
     * position.
     */
    public static final int RES_a1 = 36;
    public static final int RES_a3 = 3;
    public static final int RES_a5 = 8;
    public static final int RES_a6 = 17;
    public static final int RES_b0 = 1;
    public static final int RES_b1 = 37;
    public static final int RES_b3 = 4;
    public static final int RES_b4 = 0;
    public static final int RES_b5 = 9;
    public static final int RES_b6 = 18;
    public static final int RES_c0 = 2;
    public static final int RES_c1 = 39;
    public static final int RES_c3 = 5;
    public static final int RES_c5 = 10;
    public static final int RES_c6 = 19;
    public static final int RES_d0 = 3;
    public static final int RES_d1 = 40;
    public static final int RES_d3 = 6;
    public static final int RES_d5 = 11;
    public static final int RES_d6 = 20;
    public static final int RES_e0 = 4;
    public static final int RES_e1 = 41;
    public static final int RES_e3 = 7;
    public static final int RES_e5 = 12;
    public static final int RES_e6 = 21;
    public static final int RES_f0 = 5;
    public static final int RES_f3 = 8;
    public static final int RES_f5 = 13;
    public static final int RES_f6 = 22;
    public static final int RES_g0 = 6;
    public static final int RES_g1 = 0;
    public static final int RES_g3 = 9;
    public static final int RES_g5 = 14;
    public static final int RES_g6 = 23;
    public static final int RES_h0 = 7;
    public static final int RES_h1 = 1;
    public static final int RES_h4 = 0;
    public static final int RES_h5 = 15;
    public static final int RES_h6 = 24;
    public static final int RES_i0 = 8;
    public static final int RES_i1 = 2;
    public static final int RES_i3 = 0;
    public static final int RES_i5 = 16;
    public static final int RES_i6 = 25;
    public static final int RES_j0 = 9;
    public static final int RES_j1 = 3;
    public static final int RES_j3 = 1;
    public static final int RES_j5 = 17;
    public static final int RES_j6 = 26;
    public static final int RES_k0 = 10;
    public static final int RES_k1 = 4;
    public static final int RES_k3 = 2;
    public static final int RES_k4 = 0;
    public static final int RES_k5 = 18;
    public static final int RES_k6 = 27;
    public static final int RES_l = 0;
    public static final int RES_l0 = 11;
    public static final int RES_l1 = 5;
    public static final int RES_l3 = 3;
    public static final int RES_l4 = 1;
    public static final int RES_l5 = 19;
    public static final int RES_l6 = 28;
    public static final int RES_m = 1;
    public static final int RES_m1 = 6;
    public static final int RES_m3 = 4;
    public static final int RES_m4 = 2;
    public static final int RES_m5 = 20;
    public static final int RES_m6 = 29;
    public static final int RES_n = 2;
    public static final int RES_n3 = 5;
    public static final int RES_n4 = 3;
    public static final int RES_n5 = 21;
    public static final int RES_n6 = 30;
    public static final int RES_o = 3;
    /**
     * RES_o0 holds 3 after RES_l0 at 11, and RES_q0 drops back to 0. RES_o0 therefore shares 3
     * with RES_d0 and RES_t0.
     */
    public static final int RES_o0 = 3;
    public static final int RES_o2 = 0;
    public static final int RES_o3 = 6;
    public static final int RES_o4 = 4;
    public static final int RES_o5 = 22;
    public static final int RES_o6 = 31;
    public static final int RES_p = 4;
    public static final int RES_p1 = 0;
    /**
     * RES_p3 follows RES_o3 at 6 with 10.
     */
    public static final int RES_p3 = 10;
    public static final int RES_p4 = 5;
    public static final int RES_p5 = 23;
    public static final int RES_p6 = 32;
    public static final int RES_q = 5;
    public static final int RES_q0 = 0;
    public static final int RES_q1 = 1;
    public static final int RES_q2 = 0;
    public static final int RES_q3 = 11;
    public static final int RES_q4 = 6;
    public static final int RES_q5 = 24;
    public static final int RES_q6 = 33;
    public static final int RES_r = 6;
    public static final int RES_r0 = 1;
    public static final int RES_r2 = 1;
    public static final int RES_r4 = 7;
    public static final int RES_r5 = 25;
    public static final int RES_r6 = 34;
    public static final int RES_s = 7;
    public static final int RES_s0 = 2;
    public static final int RES_s1 = 0;
    public static final int RES_s2 = 2;
    public static final int RES_s3 = 0;
    public static final int RES_s4 = 8;
    public static final int RES_s6 = 35;
    public static final int RES_t0 = 3;
    public static final int RES_t1 = 1;
    public static final int RES_t2 = 3;
    public static final int RES_t3 = 1;
    public static final int RES_t4 = 9;
    /**
     * RES_t5 restarts the lowercase suffix-5 names at 0 after RES_r5 at 25. RES_t5 through RES_z5
     * take 0 to 6, the same numbers held by RES_H5, RES_J5 and RES_K5 through RES_P5.
     */
    public static final int RES_t5 = 0;
    public static final int RES_t6 = 36;
    public static final int RES_u0 = 4;
    public static final int RES_u1 = 2;
    public static final int RES_u2 = 4;
    public static final int RES_u5 = 1;
    public static final int RES_u6 = 37;
    public static final int RES_v = 0;
    public static final int RES_v0 = 5;
    public static final int RES_v2 = 5;
    public static final int RES_v3 = 0;
    public static final int RES_v5 = 2;
    public static final int RES_v6 = 38;
    public static final int RES_w = 1;
    public static final int RES_w0 = 6;
    public static final int RES_w2 = 6;
    public static final int RES_w3 = 1;
    public static final int RES_w5 = 3;
    public static final int RES_w6 = 39;
    public static final int RES_x0 = 7;
    public static final int RES_x2 = 7;
    public static final int RES_x5 = 4;
    public static final int RES_x6 = 40;
    public static final int RES_y0 = 8;
    public static final int RES_y2 = 8;
    public static final int RES_y3 = 0;
    /**
     * RES_y4 and RES_z4 form a two-name run at 0 and 1, separate from RES_k4 through RES_t4, which
     * count 0 to 9.
     */
    public static final int RES_y4 = 0;
    public static final int RES_y5 = 5;
    public static final int RES_y6 = 41;
    public static final int RES_z0 = 9;
    public static final int RES_z2 = 9;
    public static final int RES_z3 = 1;
    public static final int RES_z4 = 1;
    public static final int RES_z5 = 6;
    public static final int RES_z6 = 42;

    // ==== Attribute id arrays ====
    public static final int[] RES_ARR_a = new int[]{2130903108, 2130903115, 2130903116, 2130903277, 2130903278, 2130903279, 2130903280, 2130903281,
            2130903282, 2130903320, 2130903345, 2130903346, 2130903372, 2130903468, 2130903475, 2130903481,
            2130903482, 2130903485, 2130903505, 2130903525, 2130903642, 2130903734, 2130903799, 2130903816,
            2130903817, 2130903946, 2130903949, 2130904058, 2130904068};
    /**
     * A one-entry array accepts only position 0, and indexing it directly with any constant above
     * 0 throws ArrayIndexOutOfBoundsException. Several arrays below share this length, such as
     * RES_ARR_m0, RES_ARR_J3 and RES_ARR_G5.
     */
    public static final int[] RES_ARR_b = new int[]{16842931};
    public static final int[] RES_ARR_c = new int[]{16843071};
    /**
     * In this zero-length array any position throws when indexed directly, and a loop over it runs
     * no times. It is a distinct object, so it is not == to any other empty array.
     */
    public static final int[] RES_ARR_d = new int[0];
    /**
     * Five of these six ids also appear in RES_ARR_a, but at other positions. For example,
     * 2130903468 is at 3 here and at 13 there, and 2130903238 is absent from RES_ARR_a. A position
     * chosen for one of the two arrays therefore reads a different id in the other.
     */
    public static final int[] RES_ARR_e = new int[]{2130903108, 2130903115, 2130903238, 2130903468, 2130903949, 2130904068};
    public static final int[] RES_ARR_f = new int[]{2130903395, 2130903511};
    public static final int[] RES_ARR_g = new int[]{16842994, 2130903165, 2130903166, 2130903631, 2130903632, 2130903730, 2130903893, 2130903895};
    /**
     * Holds the same six ids, in the same order, as RES_ARR_I4, yet the two are separate objects.
     * A write to an element of one leaves the other unchanged.
     */
    public static final int[] RES_ARR_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] RES_ARR_i = new int[]{16842960, 16843161};
    /**
     * Its first id is also the second entry of RES_ARR_i and the only entry of RES_ARR_J4.
     * Position 0 here, position 1 in RES_ARR_i and position 0 in RES_ARR_J4 all read the same id.
     */
    public static final int[] RES_ARR_j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] RES_ARR_k = new int[]{16842964, 16843919, 16844096, 2130903372, 2130903396, 2130903621, 2130903622, 2130903940};
    public static final int[] RES_ARR_t = new int[]{2130903934, 2130903935, 2130903937, 2130903938};
    public static final int[] RES_ARR_u = new int[]{2130903618, 2130903619};
    public static final int[] RES_ARR_x = new int[]{16843033, 2130903925, 2130904056, 2130904057};
    public static final int[] RES_ARR_y = new int[]{16843074, 2130904052, 2130904053, 2130904054};
    public static final int[] RES_ARR_z = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 21 entries, so valid positions are 0 to 20, and a value of 21, such as RES_L0, is one
     * past the end.
     */
    public static final int[] RES_ARR_A = new int[]{16842804, 2130903102, 2130903103, 2130903104, 2130903105, 2130903106, 2130903354, 2130903355,
            2130903356, 2130903357, 2130903359, 2130903360, 2130903361, 2130903362, 2130903427, 2130903449,
            2130903457, 2130903548, 2130903624, 2130903996, 2130904030};
    /**
     * Holds 125 entries, at positions 0 to 124. Every index constant in this class, the largest
     * being 62, is in range for it.
     */
    public static final int[] RES_ARR_B = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
            2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
            2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
            2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
            2130903076, 2130903081, 2130903082, 2130903083, 2130903084, 2130903101, 2130903141, 2130903158,
            2130903159, 2130903160, 2130903161, 2130903162, 2130903168, 2130903169, 2130903192, 2130903201,
            2130903246, 2130903247, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903259,
            2130903260, 2130903267, 2130903292, 2130903336, 2130903341, 2130903342, 2130903347, 2130903349,
            2130903364, 2130903365, 2130903368, 2130903369, 2130903371, 2130903481, 2130903499, 2130903627,
            2130903628, 2130903629, 2130903630, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637,
            2130903638, 2130903639, 2130903640, 2130903641, 2130903759, 2130903760, 2130903761, 2130903798,
            2130903800, 2130903823, 2130903825, 2130903826, 2130903827, 2130903849, 2130903852, 2130903854,
            2130903855, 2130903922, 2130903923, 2130903961, 2130904007, 2130904009, 2130904010, 2130904011,
            2130904013, 2130904014, 2130904015, 2130904016, 2130904024, 2130904025, 2130904070, 2130904071,
            2130904072, 2130904073, 2130904120, 2130904135, 2130904136, 2130904137, 2130904138, 2130904139,
            2130904140, 2130904141, 2130904142, 2130904143, 2130904144};
    public static final int[] RES_ARR_C = new int[]{2130903109, 2130903119, 2130903121, 2130903483, 2130903687, 2130903739, 2130904119};
    public static final int[] RES_ARR_K = new int[]{16843065, 2130903473, 2130903506, 2130903698, 2130903885, 2130903887, 2130904080, 2130904083,
            2130904085};
    public static final int[] RES_ARR_L = new int[]{2130903117, 2130903372, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903476,
            2130903753, 2130903755, 2130903756};
    public static final int[] RES_ARR_M = new int[]{2130903117, 2130903372, 2130903517, 2130903520, 2130903522, 2130903523, 2130903526, 2130903538,
            2130903539, 2130903540, 2130903547, 2130903694};
    public static final int[] RES_ARR_Z = new int[]{16843840, 2130903117, 2130903128, 2130903129, 2130903130, 2130903131, 2130903132, 2130903134,
            2130903135, 2130903136, 2130903463, 2130903859, 2130903862};
    public static final int[] RES_ARR_m0 = new int[]{2130903088};
    /**
     * Opens with the one id held by RES_ARR_c, so position 0 reads the same id in both arrays.
     */
    public static final int[] RES_ARR_n0 = new int[]{16843071, 16843072, 2130903172, 2130903173, 2130903174, 2130903176, 2130903177, 2130903178,
            2130903283, 2130903284, 2130903286, 2130903287, 2130903289};
    public static final int[] RES_ARR_p0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903195, 2130903196,
            2130903199, 2130903200, 2130903202, 2130903203, 2130903204, 2130903206, 2130903207, 2130903208,
            2130903209, 2130903210, 2130903211, 2130903212, 2130903217, 2130903218, 2130903219, 2130903221,
            2130903231, 2130903232, 2130903233, 2130903234, 2130903235, 2130903236, 2130903237, 2130903385,
            2130903474, 2130903486, 2130903491, 2130903838, 2130903859, 2130903862, 2130903889, 2130904026,
            2130904035};
    public static final int[] RES_ARR_f1 = new int[]{2130903194, 2130903213, 2130903214, 2130903215, 2130903856, 2130903896, 2130903898};
    public static final int[] RES_ARR_n1 = new int[]{2130903507, 2130903509, 2130903510};
    public static final int[] RES_ARR_o1 = new int[]{2130903227, 2130903230};
    public static final int[] RES_ARR_r1 = new int[]{2130903228, 2130903679, 2130903857};
    public static final int[] RES_ARR_v1 = new int[]{2130903242, 2130903243, 2130903290, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402,
            2130903403, 2130903404, 2130903690, 2130903844, 2130903846, 2130903941, 2130904058, 2130904059,
            2130904069};
    public static final int[] RES_ARR_w1 = new int[]{2130903556, 2130903557};
    public static final int[] RES_ARR_x1 = new int[]{16843173, 16843551, 2130903089};
    public static final int[] RES_ARR_y1 = new int[]{16843015, 2130903163, 2130903170, 2130903171};
    /**
     * Shares its first thirteen ids, in order, with RES_ARR_C1, so positions 0 to 12 agree between
     * the two. At 13, RES_ARR_C1 inserts 16843189 and 16843190, which this array lacks, so the
     * next shared ids sit two positions further along there.
     */
    public static final int[] RES_ARR_z1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903092, 2130903093,
            2130903123, 2130903124, 2130903125, 2130903190, 2130903272, 2130903273, 2130903353, 2130903429,
            2130903430, 2130903431, 2130903432, 2130903433, 2130903434, 2130903435, 2130903436, 2130903437,
            2130903438, 2130903439, 2130903440, 2130903441, 2130903443, 2130903444, 2130903445, 2130903446,
            2130903447, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564,
            2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572,
            2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903580,
            2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588,
            2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596,
            2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903605,
            2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613,
            2130903616, 2130903620, 2130903711, 2130903712, 2130903767, 2130903791, 2130903796, 2130903818,
            2130903819, 2130903820, 2130904088, 2130904090, 2130904092, 2130904125};
    /**
     * Opens with a different run of smaller ids than RES_ARR_z1 and RES_ARR_C1. Ids it shares with
     * them, such as 2130903123, land at earlier positions here.
     */
    public static final int[] RES_ARR_A1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903123, 2130903124, 2130903125,
            2130903190, 2130903269, 2130903272, 2130903273, 2130903429, 2130903430, 2130903431, 2130903432,
            2130903433, 2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440,
            2130903441, 2130903443, 2130903444, 2130903445, 2130903446, 2130903447, 2130903550, 2130903558,
            2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566,
            2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574,
            2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582,
            2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590,
            2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598,
            2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903605, 2130903606, 2130903607,
            2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903616, 2130903617,
            2130903620};
    public static final int[] RES_ARR_B1 = new int[]{2130903275, 2130903795};
    /**
     * The id 2130903123 sits at position 31 here, 29 in RES_ARR_z1 and 25 in RES_ARR_A1, because
     * each array has a different set of entries ahead of it. A position chosen for one of these
     * three arrays reads a different id in the other two.
     */
    public static final int[] RES_ARR_C1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130903092, 2130903093, 2130903123, 2130903124, 2130903125, 2130903190, 2130903272, 2130903273,
            2130903335, 2130903353, 2130903429, 2130903430, 2130903431, 2130903432, 2130903433, 2130903434,
            2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903443,
            2130903444, 2130903445, 2130903446, 2130903447, 2130903558, 2130903559, 2130903560, 2130903561,
            2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569,
            2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903577, 2130903578,
            2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586,
            2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594,
            2130903595, 2130903596, 2130903597, 2130903598, 2130903600, 2130903601, 2130903602, 2130903603,
            2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612,
            2130903613, 2130903616, 2130903620, 2130903711, 2130903712, 2130903767, 2130903791, 2130903796,
            2130903820, 2130904090, 2130904092};
    public static final int[] RES_ARR_D1 = new int[]{2130903544, 2130903939};
    /**
     * Its first id is the single entry of RES_ARR_b and also opens RES_ARR_i2, so position 0 reads
     * the same id in all three arrays.
     */
    public static final int[] RES_ARR_E1 = new int[]{16842931, 2130903553, 2130903554, 2130903555, 2130903604, 2130903614, 2130903615};
    public static final int[] RES_ARR_F1 = new int[]{2130903100, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903321,
            2130903322, 2130903323, 2130903695};
    public static final int[] RES_ARR_G1 = new int[]{2130903098, 2130903099, 2130903122, 2130903245, 2130903358, 2130903462, 2130903921, 2130904040};
    public static final int[] RES_ARR_H1 = new int[]{2130903241, 2130903372, 2130903405, 2130903474, 2130903889, 2130903894};
    public static final int[] RES_ARR_I1 = new int[]{2130903126, 2130903127};
    public static final int[] RES_ARR_L1 = new int[]{16842766, 2130903117, 2130903118, 2130903140, 2130903372, 2130903385, 2130903412, 2130903413,
            2130903474, 2130903484, 2130903689, 2130903815, 2130903838, 2130903859, 2130903862, 2130903889,
            2130904115};
    /**
     * Holds only the first id of RES_ARR_I1, so position 0 agrees between the two, and position 1
     * exists only in RES_ARR_I1.
     */
    public static final int[] RES_ARR_M1 = new int[]{2130903126};
    public static final int[] RES_ARR_O1 = new int[]{2130903534, 2130903625};
    public static final int[] RES_ARR_R1 = new int[]{2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455};
    public static final int[] RES_ARR_S1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903448, 2130903456, 2130903457, 2130903458,
            2130904097};
    public static final int[] RES_ARR_T1 = new int[]{16843017, 16843264, 2130903459};
    public static final int[] RES_ARR_X1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] RES_ARR_Y1 = new int[]{16843173, 16844052};
    public static final int[] RES_ARR_Z1 = new int[]{2130903091, 2130903137, 2130903157, 2130903291, 2130903311, 2130903500, 2130903501, 2130903502,
            2130903503, 2130903751, 2130903840, 2130903841, 2130903842, 2130904127};
    /**
     * Repeats the last three ids of RES_ARR_L, so positions 0, 1 and 2 here read what RES_ARR_L
     * holds at 8, 9 and 10.
     */
    public static final int[] RES_ARR_a2 = new int[]{2130903753, 2130903755, 2130903756};
    public static final int[] RES_ARR_b2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903313, 2130903461, 2130903711, 2130903713, 2130904088, 2130904090,
            2130904092};
    /**
     * Matches RES_ARR_e2 entry for entry at positions 0 to 15. From 16 on the ids are offset by
     * one place: position 16 reads 2130904129 here and 2130904128 there, and at 20 this array
     * reads 2130904133, which RES_ARR_e2 does not hold.
     */
    public static final int[] RES_ARR_c2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130903313, 2130903461, 2130903711, 2130903713, 2130904090, 2130904092, 2130904129,
            2130904130, 2130904131, 2130904132, 2130904133};
    public static final int[] RES_ARR_d2 = new int[]{2130903313, 2130903353, 2130903461, 2130903542, 2130903713, 2130903767, 2130903769, 2130903770,
            2130903771, 2130903772, 2130903899, 2130904090};
    public static final int[] RES_ARR_e2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130903313, 2130903461, 2130903711, 2130903713, 2130904090, 2130904092, 2130904128,
            2130904129, 2130904130, 2130904131, 2130904132};
    public static final int[] RES_ARR_f2 = new int[]{2130903461, 2130903713, 2130903714, 2130903715, 2130903741, 2130903743, 2130903744, 2130904094,
            2130904095, 2130904096, 2130904122, 2130904123, 2130904124};
    public static final int[] RES_ARR_g2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130903123, 2130903124, 2130903125, 2130903190, 2130903272, 2130903273, 2130903558, 2130903559,
            2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567,
            2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575,
            2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583,
            2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591,
            2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600,
            2130903601, 2130903602, 2130903603, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609,
            2130903610, 2130903611, 2130903612, 2130903613, 2130903616, 2130903620, 2130903688, 2130903692,
            2130903697, 2130903701};
    public static final int[] RES_ARR_h2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903346, 2130903348, 2130903693, 2130903888};
    public static final int[] RES_ARR_i2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] RES_ARR_j2 = new int[]{2130903504, 2130903508};
    public static final int[] RES_ARR_k2 = new int[]{16843436, 16843437};
    public static final int[] RES_ARR_l2 = new int[]{2130903110, 2130903111, 2130903112, 2130903113};
    public static final int[] RES_ARR_m2 = new int[]{2130903656, 2130903657, 2130903658, 2130903659, 2130903660};
    public static final int[] RES_ARR_n2 = new int[]{16843296};
    public static final int[] RES_ARR_p2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903117, 2130903118, 2130903299,
            2130903372, 2130903485, 2130903487, 2130903488, 2130903489, 2130903492, 2130903493, 2130903838,
            2130903859, 2130903862, 2130903942, 2130903943};
    public static final int[] RES_ARR_J2 = new int[]{2130903193, 2130903856, 2130903898};
    public static final int[] RES_ARR_N2 = new int[]{16843277, 2130903324, 2130903325, 2130903326, 2130903327, 2130903738, 2130903824, 2130904145,
            2130904146, 2130904147};
    public static final int[] RES_ARR_W2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903518, 2130903527, 2130903528, 2130903535,
            2130903536, 2130903540};
    public static final int[] RES_ARR_h3 = new int[]{16843237, 2130903175, 2130903195, 2130903197, 2130903198, 2130903199, 2130903838, 2130903859,
            2130903862, 2130903936, 2130903942, 2130903943};
    public static final int[] RES_ARR_r3 = new int[]{2130903170, 2130904116};
    /**
     * Holds the same two ids in the same order as RES_ARR_r3, but as a separate object.
     * Arrays.equals on the pair returns true, while == returns false.
     */
    public static final int[] RES_ARR_u3 = new int[]{2130903170, 2130904116};
    /**
     * These two ids also appear side by side, in the same order, inside several larger arrays,
     * including RES_ARR_Z, RES_ARR_p0, RES_ARR_L1 and RES_ARR_U3. In RES_ARR_p0 they sit at 37 and
     * 38.
     */
    public static final int[] RES_ARR_x3 = new int[]{2130903859, 2130903862};
    /**
     * RES_ARR_A3 and RES_ARR_E3 differ only at position 0, so positions 1 and 2 read the same ids
     * from either.
     */
    public static final int[] RES_ARR_A3 = new int[]{16843958, 16844159, 2130903624};
    public static final int[] RES_ARR_E3 = new int[]{16842804, 16844159, 2130903624};
    public static final int[] RES_ARR_I3 = new int[]{2130903229, 2130903543};
    public static final int[] RES_ARR_J3 = new int[]{2130903733};
    public static final int[] RES_ARR_L3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] RES_ARR_M3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130903055, 2130903073, 2130903075, 2130903090, 2130903276,
            2130903492, 2130903493, 2130903740, 2130903886, 2130904075};
    public static final int[] RES_ARR_N3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903814, 2130903944};
    public static final int[] RES_ARR_O3 = new int[]{2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707};
    public static final int[] RES_ARR_P3 = new int[]{2130903092, 2130903093, 2130903353, 2130903710, 2130903712, 2130903767, 2130903818, 2130903819,
            2130903820, 2130904090};
    public static final int[] RES_ARR_Q3 = new int[]{2130903742, 2130903745};
    public static final int[] RES_ARR_R3 = new int[]{2130903096, 2130903312, 2130903550, 2130903708, 2130903711, 2130903890};
    public static final int[] RES_ARR_S3 = new int[]{2130903328, 2130903551};
    public static final int[] RES_ARR_T3 = new int[]{2130903993, 2130903994, 2130903995};
    public static final int[] RES_ARR_U3 = new int[]{16842964, 16842973, 16843039, 2130903372, 2130903467, 2130903517, 2130903519, 2130903521,
            2130903522, 2130903523, 2130903524, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531,
            2130903532, 2130903533, 2130903537, 2130903540, 2130903694, 2130903859, 2130903862};
    public static final int[] RES_ARR_V3 = new int[]{2130903226, 2130903992};
    public static final int[] RES_ARR_W3 = new int[]{2130903350, 2130903351, 2130903352, 2130903623, 2130903684, 2130903691, 2130903716, 2130903737,
            2130903747, 2130903839, 2130904076, 2130904077, 2130904078};
    public static final int[] RES_ARR_X3 = new int[]{16843126, 16843465, 2130903750};
    public static final int[] RES_ARR_Y3 = new int[]{2130903933};
    public static final int[] RES_ARR_Z3 = new int[]{16842972, 16843551, 2130903592, 2130903711, 2130904125};
    public static final int[] RES_ARR_a4 = new int[]{2130903679};
    public static final int[] RES_ARR_c4 = new int[]{2130903699, 2130904118};
    public static final int[] RES_ARR_d4 = new int[]{2130903752, 2130903758};
    public static final int[] RES_ARR_e4 = new int[]{16842948, 16842987, 16842993, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426,
            2130903552, 2130903837, 2130903920, 2130903926};
    public static final int[] RES_ARR_f4 = new int[]{2130903513};
    public static final int[] RES_ARR_g4 = new int[]{2130903133};
    public static final int[] RES_ARR_i4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903231, 2130903268, 2130903329, 2130903464,
            2130903494, 2130903549, 2130903821, 2130903822, 2130903847, 2130903848, 2130903945, 2130903953,
            2130904126};
    public static final int[] RES_ARR_j4 = new int[]{2130903294, 2130903295, 2130903296, 2130903297, 2130903298, 2130903300, 2130903301, 2130903302,
            2130903303, 2130903304};
    public static final int[] RES_ARR_u4 = new int[]{2130903283, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903859,
            2130903862, 2130903942, 2130903943};
    public static final int[] RES_ARR_v4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903465, 2130903466, 2130903545, 2130903546,
            2130904041, 2130904042, 2130904043, 2130904044, 2130904045, 2130904049, 2130904050, 2130904051,
            2130904055, 2130904080, 2130904081, 2130904082, 2130904084};
    public static final int[] RES_ARR_w4 = new int[]{2130903916, 2130903917, 2130903918};
    public static final int[] RES_ARR_x4 = new int[]{16843039, 2130903074, 2130903094, 2130903114, 2130903117, 2130903118, 2130903372, 2130903685};
    public static final int[] RES_ARR_G4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903799};
    public static final int[] RES_ARR_H4 = new int[]{16842960, 2130903274};
    /**
     * Equal to RES_ARR_h element for element, so Arrays.equals on the pair returns true, while ==
     * returns false.
     */
    public static final int[] RES_ARR_I4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] RES_ARR_J4 = new int[]{16843161};
    public static final int[] RES_ARR_K4 = new int[]{2130903330};
    public static final int[] RES_ARR_L4 = new int[]{16843044, 16843045, 16843074, 2130903892, 2130903924, 2130903957, 2130903958, 2130903962,
            2130904046, 2130904047, 2130904048, 2130904079, 2130904086, 2130904087};
    public static final int[] RES_ARR_M4 = new int[]{2130904116};
    public static final int[] RES_ARR_N4 = new int[]{16842754, 16842994, 16843087};
    /**
     * Rises by one from 2130903965 to 2130903987 and then skips to 2130903989. Positions 0 to 22
     * hold 2130903965 plus the position, and positions 23 to 25 hold 2130903966 plus the position;
     * for example, 23 reads 2130903989.
     */
    public static final int[] RES_ARR_R4 = new int[]{2130903965, 2130903966, 2130903967, 2130903968, 2130903969, 2130903970, 2130903971, 2130903972,
            2130903973, 2130903974, 2130903975, 2130903976, 2130903977, 2130903978, 2130903979, 2130903980,
            2130903981, 2130903982, 2130903983, 2130903984, 2130903985, 2130903986, 2130903987, 2130903989,
            2130903990, 2130903991};
    /**
     * Its last four ids, at 12 to 15, also close RES_ARR_A, where they sit at 15, 16, 19 and 20.
     */
    public static final int[] RES_ARR_s5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903449, 2130903457, 2130903996, 2130904030};
    public static final int[] RES_ARR_G5 = new int[]{2130904028};
    /**
     * Holds 63 entries, at positions 0 to 62, and 62 is the largest value any index constant in
     * this class holds.
     */
    public static final int[] RES_ARR_I5 = new int[]{16842766, 16842906, 16843088, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150,
            2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903305, 2130903306,
            2130903307, 2130903308, 2130903309, 2130903310, 2130903377, 2130903378, 2130903379, 2130903380,
            2130903381, 2130903382, 2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393,
            2130903394, 2130903397, 2130903469, 2130903470, 2130903471, 2130903472, 2130903477, 2130903478,
            2130903479, 2130903480, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903792,
            2130903793, 2130903794, 2130903811, 2130903812, 2130903813, 2130903859, 2130903862, 2130903928,
            2130903929, 2130903930, 2130903931, 2130903932, 2130903950, 2130903951, 2130903952};
    public static final int[] RES_ARR_S6 = new int[]{16842804, 2130903383, 2130903384};
    public static final int[] RES_ARR_W6 = new int[]{16842927, 16843072, 2130903164, 2130903239, 2130903240, 2130903277, 2130903278, 2130903279,
            2130903280, 2130903281, 2130903282, 2130903642, 2130903643, 2130903686, 2130903694, 2130903731,
            2130903732, 2130903799, 2130903946, 2130903947, 2130903948, 2130904058, 2130904060, 2130904061,
            2130904062, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067};
    public static final int[] RES_ARR_X6 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903117};
    /**
     * Entries 0 to 10 equal RES_ARR_b2's entries 1 to 11, so a position chosen for RES_ARR_b2
     * reads the next id along here. The last id, at 11, sits at 16 in RES_ARR_b2.
     */
    public static final int[] RES_ARR_Y6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130904088};
    public static final int[] RES_ARR_Z6 = new int[]{16842960, 2130903107, 2130903270, 2130903271, 2130903367, 2130903551, 2130903709, 2130903767,
            2130903927, 2130904089, 2130904091};
    public static final int[] RES_ARR_a7 = new int[]{2130903274, 2130903833, 2130903834, 2130903835, 2130903836};
    public static final int[] RES_ARR_b7 = new int[]{16842752, 16842970, 2130903754, 2130903757, 2130904038};
    public static final int[] RES_ARR_c7 = new int[]{16842964, 2130903117, 2130903118};
    /**
     * Its only id also opens RES_ARR_z1, RES_ARR_A1, RES_ARR_C1, RES_ARR_g2 and RES_ARR_e4, where
     * it likewise sits at position 0.
     */
    public static final int[] RES_ARR_d7 = new int[]{16842948};
    /**
     * Its first id, 16842960, also opens RES_ARR_H4 and RES_ARR_Z6, so position 0 agrees across
     * the three arrays.
     */
    public static final int[] RES_ARR_e7 = new int[]{16842960, 16842994, 16842995};
}
