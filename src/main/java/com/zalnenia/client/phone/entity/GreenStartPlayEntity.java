/*
 * Carries a start-of-play log record as 28 public String slots, A1 to A28, plus a private Long id.
 * It can be filled positionally by the long constructor, copied slot for slot from a
 * StartPlayLogEntity, or built empty and filled field by field. The copy constructor takes each
 * slot from the source slot with the same number and leaves id untouched, so a copied record has a
 * null id until setId is called. The positional constructor and the accessors list slots out of
 * numeric order, so a slot's place in the argument list or in the file does not match its number.
 */
package com.zalnenia.client.phone.entity;

import com.zalnenia.playerkit.bean.StartPlayLogEntity;

public class GreenStartPlayEntity {
    public String A1;
    public String A2;
    public String A3;
    public String A4;
    public String A5;
    public String A6;
    public String A7;
    public String A8;
    public String A9;
    public String A10;
    public String A11;
    public String A12;
    public String A13;
    public String A14;
    public String A15;
    public String A16;
    public String A17;
    public String A18;
    public String A19;
    public String A20;
    public String A21;
    public String A22;
    public String A23;
    public String A24;
    public String A25;
    public String A26;
    public String A27;
    public String A28;
    /**
     * The only value outside the slots. Among the constructors, only the positional one sets it.
     */
    private Long id;

    /**
     * The argument order is not slot order. After slot12 come slot16 to slot19, then slot14,
     * slot21 to slot23, slot13, slot15 and slot20, and only then slot24 to slot28. Each argument
     * still lands in the slot with its number, so the 13th String goes to A16, not A13, and the
     * parameter named userId fills A11.
     */
    public GreenStartPlayEntity(Long id, String slot1, String slot2, String slot3, String slot4, String slot5, String slot6, String slot7,String slot8, String slot9,
                                String slot10, String userId, String slot12, String slot16, String slot17, String slot18, String slot19, String slot14, String slot21, String slot22, String slot23, String slot13, String slot15, String slot20,
                                String slot24, String slot25, String slot26, String slot27, String slot28) {
        this.id = id;
        this.A1 = slot1;
        this.A2 = slot2;
        this.A3 = slot3;
        this.A4 = slot4;
        this.A5 = slot5;
        this.A6 = slot6;
        this.A7 = slot7;
        this.A8 = slot8;
        this.A9 = slot9;
        this.A10 = slot10;
        // This slot is filled from the userId parameter, while its setter names the same parameter
        // slot11.
        this.A11 = userId;
        this.A12 = slot12;
        // The assignments follow the parameter list rather than slot number, so A16 to A19 are set
        // before A14.
        this.A16 = slot16;
        this.A17 = slot17;
        this.A18 = slot18;
        this.A19 = slot19;
        this.A14 = slot14;
        this.A21 = slot21;
        this.A22 = slot22;
        this.A23 = slot23;
        this.A13 = slot13;
        this.A15 = slot15;
        this.A20 = slot20;
        this.A24 = slot24;
        this.A25 = slot25;
        this.A26 = slot26;
        this.A27 = slot27;
        this.A28 = slot28;
    }

    /**
     * Reads the source's public slots directly, so a null source throws NullPointerException
     * before any slot is set. Each slot ends up referring to the same String as the source slot,
     * with no transformation.
     */
    public GreenStartPlayEntity(StartPlayLogEntity startPlayLogEntity) {
        this.A1 = startPlayLogEntity.A1;
        this.A2 = startPlayLogEntity.A2;
        this.A3 = startPlayLogEntity.A3;
        this.A4 = startPlayLogEntity.A4;
        this.A5 = startPlayLogEntity.A5;
        this.A6 = startPlayLogEntity.A6;
        this.A7 = startPlayLogEntity.A7;
        this.A8 = startPlayLogEntity.A8;
        this.A9 = startPlayLogEntity.A9;
        this.A10 = startPlayLogEntity.A10;
        this.A11 = startPlayLogEntity.A11;
        this.A12 = startPlayLogEntity.A12;
        this.A13 = startPlayLogEntity.A13;
        this.A14 = startPlayLogEntity.A14;
        this.A15 = startPlayLogEntity.A15;
        this.A16 = startPlayLogEntity.A16;
        this.A17 = startPlayLogEntity.A17;
        this.A18 = startPlayLogEntity.A18;
        this.A19 = startPlayLogEntity.A19;
        this.A20 = startPlayLogEntity.A20;
        this.A21 = startPlayLogEntity.A21;
        this.A22 = startPlayLogEntity.A22;
        this.A23 = startPlayLogEntity.A23;
        this.A24 = startPlayLogEntity.A24;
        this.A25 = startPlayLogEntity.A25;
        this.A26 = startPlayLogEntity.A26;
        this.A27 = startPlayLogEntity.A27;
        this.A28 = startPlayLogEntity.A28;
    }

    /**
     * Leaves all 28 slots and id null.
     */
    public GreenStartPlayEntity() {
    }

    /**
     * May return null, because only the positional constructor or setId gives id a value.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Each accessor reads or writes one slot with no check. Because the slots are public,
     * assigning A1 directly has the same effect as calling setA1.
     */
    public String getA1() {
        return A1;
    }

    public void setA1(String slot1) {
        this.A1 = slot1;
    }

    public String getA2() {
        return A2;
    }

    public void setA2(String slot2) {
        this.A2 = slot2;
    }

    public String getA3() {
        return A3;
    }

    public void setA3(String slot3) {
        this.A3 = slot3;
    }

    public String getA4() {
        return A4;
    }

    public void setA4(String slot4) {
        this.A4 = slot4;
    }

    public String getA5() {
        return A5;
    }

    public void setA5(String slot5) {
        this.A5 = slot5;
    }

    public String getA6() {
        return A6;
    }

    public void setA6(String slot6) {
        this.A6 = slot6;
    }

    public String getA7() {
        return A7;
    }

    public void setA7(String slot7) {
        this.A7 = slot7;
    }

    public String getA8() {
        return A8;
    }

    public void setA8(String slot8) {
        this.A8 = slot8;
    }

    public String getA9() {
        return A9;
    }

    public void setA9(String slot9) {
        this.A9 = slot9;
    }

    public String getA10() {
        return A10;
    }

    public void setA10(String slot10) {
        this.A10 = slot10;
    }

    public String getA11() {
        return A11;
    }

    public void setA11(String slot11) {
        this.A11 = slot11;
    }

    public String getA12() {
        return A12;
    }

    public void setA12(String slot12) {
        this.A12 = slot12;
    }

    /**
     * After A12, the accessors follow the positional constructor's order (A16 to A19, A14, A21 to
     * A23, A13, A15, A20), so find a slot by name, not by its place in the file.
     */
    public String getA16() {
        return A16;
    }

    public void setA16(String slot16) {
        this.A16 = slot16;
    }

    public String getA17() {
        return A17;
    }

    public void setA17(String slot17) {
        this.A17 = slot17;
    }

    public String getA18() {
        return A18;
    }

    public void setA18(String slot18) {
        this.A18 = slot18;
    }

    public String getA19() {
        return A19;
    }

    public void setA19(String slot19) {
        this.A19 = slot19;
    }

    public String getA14() {
        return A14;
    }

    public void setA14(String slot14) {
        this.A14 = slot14;
    }

    public String getA21() {
        return A21;
    }

    public void setA21(String slot21) {
        this.A21 = slot21;
    }

    public String getA22() {
        return A22;
    }

    public void setA22(String slot22) {
        this.A22 = slot22;
    }

    public String getA23() {
        return A23;
    }

    public void setA23(String slot23) {
        this.A23 = slot23;
    }

    public String getA13() {
        return A13;
    }

    public void setA13(String slot13) {
        this.A13 = slot13;
    }

    public String getA15() {
        return A15;
    }

    public void setA15(String slot15) {
        this.A15 = slot15;
    }

    public String getA20() {
        return A20;
    }

    public void setA20(String slot20) {
        this.A20 = slot20;
    }

    /**
     * From A24 on, file order and slot number agree again.
     */
    public String getA24() {
        return A24;
    }

    public void setA24(String slot24) {
        this.A24 = slot24;
    }

    public String getA25() {
        return A25;
    }

    public void setA25(String slot25) {
        this.A25 = slot25;
    }

    public String getA26() {
        return A26;
    }

    public void setA26(String slot26) {
        this.A26 = slot26;
    }

    public String getA27() {
        return A27;
    }

    public void setA27(String slot27) {
        this.A27 = slot27;
    }

    public String getA28() {
        return A28;
    }

    public void setA28(String slot28) {
        this.A28 = slot28;
    }
}
