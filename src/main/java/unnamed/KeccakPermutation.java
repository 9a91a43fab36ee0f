/*
 * Runs one fixed, branch-free boolean circuit over the numbered word fields of a state object that
 * the instance holds by reference, so each permute call starts from whatever the previous call
 * left behind. The only operators are AND, OR, XOR and NOT, with no shifts, rotations or
 * arithmetic, so every bit of every result depends only on the same bit position of the words it
 * reads; one call therefore evaluates the circuit once per bit lane, all lanes in parallel.
 * Statements must run strictly in order. Many fields serve as scratch temporaries that are
 * overwritten after their last read, while others have a computed value XORed into what they held
 * before. Outside code builds instances through the two-argument constructor, which forwards to
 * the private one.
 */
package unnamed;

/**
 * Bitsliced boolean circuit that updates the words of the shared state in place.
 * The byte array arguments are not read.
 */
final class KeccakPermutation implements Permutation {

    /**
     * Target of every permute call. The reference is stored as given, so any other holder of the
     * same object sees each update, and a null reference fails only as a NullPointerException on
     * the first field access inside permute.
     */
    private final KeccakState state;

    /**
     * Does no validation and no copying; code outside this class reaches it only through the
     * two-argument constructor at the end.
     */
    private KeccakPermutation(final KeccakState state) {
        this.state = state;
    }

    /**
     * Produces its result purely by side effect: nothing is returned and the outcome is left in
     * the fields of state. Neither array is dereferenced, so passing null for either raises no
     * exception here. Calling it twice applies the circuit twice, because the second call reads
     * the words the first call wrote; no other value survives between calls.
     */
    @Override
    public final void permute(final byte[] input, final byte[] output) {
        // Order matters: word30 absorbs word162 after word162 has already absorbed word48, so
        // word30 gains both. For example, word162=0110 and word48=0011 give word162=0101, and
        // word30=1000 becomes 1101. The combined word162 goes nowhere else, since it is
        // overwritten just below without being read.
        this.state.word162 ^= this.state.word48;
        this.state.word30 ^= this.state.word162;

        // The two pairs start as identical copies (word30 AND word46, and word30 AND NOT word46)
        // and are later folded into different chains. For example, word30=1100 and word46=1010
        // give 1000 for word162 and word67, and 0100 for word101 and word131.
        this.state.word162 = this.state.word30 & this.state.word46;
        this.state.word67 = this.state.word30 & this.state.word46;
        this.state.word101 = this.state.word30 & ~this.state.word46;
        this.state.word131 = this.state.word30 & ~this.state.word46;

        // word111 keeps word96 AND word115 for use further down, while word104 starts from that
        // product masked by word134. The chain then alternates XOR, AND-NOT and OR gates, each
        // reading the value the previous step left, so the steps cannot be reordered.
        this.state.word111 = this.state.word96 & this.state.word115;
        this.state.word104 = this.state.word111 & this.state.word134;
        this.state.word104 ^= this.state.word102;
        this.state.word104 &= ~this.state.word9;
        this.state.word104 ^= this.state.word116;
        this.state.word104 |= this.state.word63;
        this.state.word104 ^= this.state.word48;
        // word26 is an accumulator: the chain result is XORed into the value it held on entry, and
        // the derived words that follow read the updated word26, so this update must come before
        // them.
        this.state.word26 ^= this.state.word104;
        // word104, word48, word116 and word102 become temporaries from here. Each earlier value
        // was read in the chain above before being replaced, for example word48 before it becomes
        // word26 XOR word4.
        this.state.word104 = this.state.word26 & this.state.word4;
        this.state.word48 = this.state.word26 ^ this.state.word4;
        this.state.word116 = this.state.word34 | this.state.word48;
        this.state.word102 = this.state.word4 | this.state.word26;
        this.state.word125 = this.state.word26 & ~this.state.word4;
        this.state.word143 = this.state.word4 | this.state.word125;
        this.state.word80 = this.state.word4 & ~this.state.word26;
        this.state.word161 = this.state.word34 | this.state.word80;
        // word4 AND NOT word80, with word80 = word4 AND NOT word26, reduces to word4 AND word26.
        // Bit by bit: word4=1 and word26=1 give word80=0 and word58=1, while word4=1 and word26=0
        // give word80=1 and word58=0.
        this.state.word58 = this.state.word4 & ~this.state.word80;
        this.state.word126 = this.state.word34 | this.state.word58;

        // word111 still holds word96 AND word115 here. It flows into the word146, word148, word106
        // cascade before the AND-NOT by word89 rewrites it, so this read must come first.
        this.state.word146 ^= this.state.word111;
        this.state.word148 ^= this.state.word146;
        this.state.word106 ^= this.state.word148;
        this.state.word111 &= ~this.state.word89;
        this.state.word111 ^= this.state.word11;
        // The old word11 was read into word111 on the line above and only then replaced. The new
        // word11 then passes by successive XOR into word97, word64 and word12.
        this.state.word11 = this.state.word134 & ~this.state.word111;
        this.state.word11 ^= this.state.word157;
        this.state.word97 ^= this.state.word11;
        this.state.word64 ^= this.state.word97;
        this.state.word12 ^= this.state.word64;

        // word151 combines the masked word111 with word63 and word106 and is folded into word40.
        // The new word40 then drives four gates: word151 and word106 end as equal copies, and so
        // do word111 and word64.
        this.state.word151 ^= this.state.word111;
        this.state.word151 |= this.state.word63;
        this.state.word151 ^= this.state.word106;
        this.state.word40 ^= this.state.word151;
        this.state.word151 = this.state.word135 & this.state.word40;
        this.state.word106 = this.state.word135 & this.state.word40;
        this.state.word111 = this.state.word135 & ~this.state.word40;
        this.state.word64 = this.state.word135 & ~this.state.word40;

        // word153 absorbs word73 and hands the combined value to word27, which the word152 chain
        // reads before either word is reassigned below.
        this.state.word153 ^= this.state.word73;
        this.state.word27 ^= this.state.word153;

        // OR followed by XOR with the same operand leaves word6 AND NOT word44. A bit set in
        // word44 ends as 0, and a clear bit keeps word6; for example, word6=1010 and word44=0110
        // give 1110^0110=1000.
        this.state.word6 |= this.state.word44;
        this.state.word6 ^= this.state.word44;

        // word88 carries the masked word6 into the word152 chain, which reaches word23 a few steps
        // later.
        this.state.word88 ^= this.state.word6;

        this.state.word152 ^= this.state.word88;
        this.state.word152 &= ~this.state.word36;
        this.state.word152 ^= this.state.word27;
        // word23 is the next accumulator. After taking the chain value it is the shared operand of
        // most gates in the following block, each pairing it with a word such as word114, word61,
        // word103, word109, word31 or word72.
        this.state.word23 ^= this.state.word152;
        this.state.word152 = this.state.word23 & this.state.word114;
        this.state.word152 ^= this.state.word31;
        // (word23 AND word61) XOR word61 reduces to word61 AND NOT word23. For example,
        // word23=1100 and word61=1010 give 1000^1010=0010, which equals 1010 AND 0011.
        this.state.word27 = this.state.word23 & this.state.word61;
        this.state.word27 ^= this.state.word61;
        this.state.word27 &= ~this.state.word7;
        this.state.word27 ^= this.state.word103;
        this.state.word27 |= this.state.word15;
        // word88 and word153 are reused as scratch after their earlier values were spent. By the
        // same identity as above, word153 reduces to word109 AND NOT word23 before word7 is XORed
        // in.
        this.state.word88 = this.state.word23 & this.state.word103;
        this.state.word88 ^= this.state.word164;
        this.state.word153 = this.state.word23 & this.state.word109;
        this.state.word153 ^= this.state.word109;
        this.state.word153 ^= this.state.word7;
        // XORing in the word153 intermediate completes word27. Its next read is the word144 update
        // further down, with no write in between.
        this.state.word27 ^= this.state.word153;
        this.state.word153 = this.state.word23 & ~this.state.word103;
        this.state.word153 ^= this.state.word72;
        this.state.word153 ^= this.state.word7;
        // word139 accumulates the word153 result. word81 reads it once more before word139 is
        // reused as scratch in the next block.
        this.state.word139 ^= this.state.word153;

        this.state.word153 = this.state.word23 & ~this.state.word31;
        this.state.word153 ^= this.state.word103;
        this.state.word73 = this.state.word23 & ~this.state.word61;
        this.state.word73 ^= this.state.word164;

        // The chain forms (word23 AND NOT word72) XOR word28, keeps only the bits where word7 is
        // set, and then XORs word114. word28 and word114 are read here before both are reassigned
        // in the next block.
        this.state.word97 = this.state.word23 & ~this.state.word72;
        this.state.word97 ^= this.state.word28;
        this.state.word97 = this.state.word7 & this.state.word97;
        this.state.word97 ^= this.state.word114;

        // word137 takes word97 and is then ORed with word39. It later takes word141, but only
        // after word141 has absorbed word69, so those two updates must stay in that order.
        this.state.word137 ^= this.state.word97;
        this.state.word137 |= this.state.word39;

        this.state.word97 = this.state.word23 & this.state.word61;
        this.state.word97 ^= this.state.word72;
        this.state.word97 &= ~this.state.word7;
        this.state.word97 ^= this.state.word88;
        // word81 takes word97, is masked by NOT word39 and then takes the updated word139. The
        // result flows into word122, the operand the next block is built around.
        this.state.word81 ^= this.state.word97;
        this.state.word81 &= ~this.state.word39;
        this.state.word81 ^= this.state.word139;
        this.state.word122 ^= this.state.word81;

        // Many words are recomputed from here as gates over word122, word56 and word108. The
        // values they held were read earlier in the method, which is what frees them for reuse.
        this.state.word81 = this.state.word56 & ~this.state.word122;
        this.state.word139 = this.state.word108 & ~this.state.word122;
        // word97 and word88 start as equal copies of word56 AND word139, where word139 is word108
        // AND NOT word122. They diverge once word88 takes word11 and word97 takes word100.
        this.state.word97 = this.state.word56 & this.state.word139;
        this.state.word88 = this.state.word56 & this.state.word139;
        this.state.word72 = this.state.word18 & ~this.state.word122;
        this.state.word114 = this.state.word122 & ~this.state.word108;
        this.state.word120 ^= this.state.word114;
        this.state.word114 = this.state.word56 & this.state.word114;
        this.state.word114 ^= this.state.word108;
        this.state.word28 = this.state.word122 & this.state.word20;
        // word11 is word122 XOR word108; for example, word122=1100 and word108=1010 give 0110.
        // word157 then XORs in word56.
        this.state.word11 = this.state.word122 ^ this.state.word108;
        this.state.word157 = this.state.word11 ^ this.state.word56;
        this.state.word148 = this.state.word56 & this.state.word11;
        this.state.word148 ^= this.state.word122;
        this.state.word88 ^= this.state.word11;
        // (word56 AND word11) XOR word11 equals word11 AND NOT word56, that is, the bits of the
        // XOR that word56 leaves clear.
        this.state.word146 = this.state.word56 & this.state.word11;
        this.state.word146 ^= this.state.word11;
        this.state.word118 = this.state.word56 & ~this.state.word11;
        this.state.word117 = this.state.word56 & this.state.word122;
        this.state.word117 ^= this.state.word139;
        this.state.word139 = this.state.word56 & this.state.word122;
        this.state.word139 ^= this.state.word11;
        // word100 = word108 OR word122 feeds three words. word74 first forms word100 AND NOT
        // word108, which equals word122 AND NOT word108, then takes word56 AND NOT that and XORs
        // in word11.
        this.state.word100 = this.state.word108 | this.state.word122;
        this.state.word118 ^= this.state.word100;
        this.state.word97 ^= this.state.word100;
        this.state.word74 = this.state.word100 & ~this.state.word108;
        this.state.word74 = this.state.word56 & ~this.state.word74;
        this.state.word74 ^= this.state.word11;
        this.state.word11 = this.state.word122 & this.state.word18;
        this.state.word94 = this.state.word56 & this.state.word122;
        // word66 is word122 AND word108. word95 and word25 start as the same product with word56,
        // and only word25 is XORed with word122 straight away.
        this.state.word66 = this.state.word122 & this.state.word108;
        this.state.word87 = this.state.word56 & ~this.state.word66;
        this.state.word87 ^= this.state.word66;
        this.state.word128 = this.state.word108 & ~this.state.word66;
        this.state.word81 ^= this.state.word128;
        this.state.word95 = this.state.word56 & this.state.word66;
        this.state.word25 = this.state.word56 & this.state.word66;
        this.state.word25 ^= this.state.word122;
        // word164 accumulates word23, and then two (word164 OR word7) products are formed. One
        // XORed with the old word152 becomes word69, and the other XORed with word76 becomes
        // word152, so the old word152 is consumed before it is replaced.
        this.state.word76 = this.state.word23 & ~this.state.word109;
        this.state.word76 ^= this.state.word103;
        this.state.word164 ^= this.state.word23;
        this.state.word69 = this.state.word164 | this.state.word7;
        this.state.word69 ^= this.state.word152;
        this.state.word152 = this.state.word164 | this.state.word7;
        this.state.word152 ^= this.state.word76;
        this.state.word152 |= this.state.word15;
        // word164 is masked by NOT word7 only after both OR products above have read its unmasked
        // value; swapping the steps would change both products.
        this.state.word164 &= ~this.state.word7;
        this.state.word164 ^= this.state.word73;
        this.state.word164 |= this.state.word15;
        this.state.word164 ^= this.state.word69;
        this.state.word69 = this.state.word23 & ~this.state.word103;
        this.state.word69 ^= this.state.word109;
        this.state.word69 &= ~this.state.word7;
        this.state.word69 ^= this.state.word153;
        // word152 combines the two OR chains, is masked by NOT word39 and takes word164. The
        // result is folded into word54, after which word152 and word164 are reused for gates
        // pairing word54 with word30 and word46.
        this.state.word152 ^= this.state.word69;
        this.state.word152 &= ~this.state.word39;
        this.state.word152 ^= this.state.word164;
        this.state.word54 ^= this.state.word152;
        this.state.word152 = this.state.word54 | this.state.word30;
        this.state.word164 = this.state.word54 & ~this.state.word46;

        // word69 is rebuilt as (word23 AND NOT word103 AND NOT word7) XOR word73. word73 here is
        // the value (word23 AND NOT word61) XOR word164 set earlier.
        this.state.word69 = this.state.word23 & ~this.state.word103;
        this.state.word69 &= ~this.state.word7;
        this.state.word69 ^= this.state.word73;

        this.state.word141 ^= this.state.word69;
        this.state.word137 ^= this.state.word141;
        // word50 takes word137, and most gates that follow pair it with word26, word4 or word34,
        // or with the derived words word125, word143, word58, word102, word104 and word48.
        this.state.word50 ^= this.state.word137;
        this.state.word137 = this.state.word50 | this.state.word26;
        this.state.word137 ^= this.state.word143;
        this.state.word141 = this.state.word34 & ~this.state.word137;
        // word141 keeps word34 AND NOT the chain value, while word137 keeps the chain AND NOT
        // word34, so the two split the chain's bits by word34. Both are completed further down.
        this.state.word137 &= ~this.state.word34;

        this.state.word69 = this.state.word125 & ~this.state.word50;
        this.state.word69 ^= this.state.word104;
        this.state.word69 &= ~this.state.word34;
        this.state.word69 ^= this.state.word50;

        this.state.word73 = this.state.word50 | this.state.word102;
        this.state.word73 ^= this.state.word58;
        this.state.word73 = this.state.word34 & this.state.word73;

        // (word4 AND NOT word50) XOR word4 equals word4 AND word50. This form is folded into
        // word116, and word153 is then recomputed on the next lines with word48 in place of word4.
        this.state.word153 = this.state.word4 & ~this.state.word50;
        this.state.word153 ^= this.state.word4;
        this.state.word116 ^= this.state.word153;

        this.state.word153 = this.state.word4 & ~this.state.word50;
        this.state.word153 ^= this.state.word48;
        this.state.word126 ^= this.state.word153;
        this.state.word73 ^= this.state.word153;

        this.state.word153 = this.state.word50 | this.state.word48;
        this.state.word153 ^= this.state.word102;
        this.state.word153 &= ~this.state.word34;

        // Each of these values is held only until its consumer: word109 feeds word104 shortly,
        // while word76, word77 and word163 wait for the gates that follow the word42 update.
        this.state.word109 = this.state.word50 | this.state.word58;
        this.state.word109 ^= this.state.word48;

        this.state.word76 = this.state.word50 | this.state.word125;
        this.state.word76 ^= this.state.word48;

        this.state.word77 = this.state.word125 & ~this.state.word50;
        this.state.word77 ^= this.state.word26;
        this.state.word77 &= this.state.word34;

        this.state.word163 = this.state.word143 & ~this.state.word50;
        this.state.word163 ^= this.state.word104;
        this.state.word163 &= ~this.state.word34;

        // word58 is widened in place to word50 OR word58, so later reads see word26 XOR that OR
        // rather than the earlier word4 AND word26.
        this.state.word58 = this.state.word50 | this.state.word58;
        this.state.word58 ^= this.state.word26;

        // word141 reads word58 before the AND-NOT by word34 changes it; word58 then takes word50.
        this.state.word141 ^= this.state.word58;
        this.state.word58 &= ~this.state.word34;
        this.state.word58 ^= this.state.word50;

        this.state.word104 = this.state.word50 | this.state.word125;
        this.state.word104 ^= this.state.word26;

        // word112 is taken as word34 AND word104 before word104 is ORed with word34, so both
        // derive from the same word104; flipping the two steps would change word112.
        this.state.word112 = this.state.word34 & this.state.word104;
        this.state.word104 |= this.state.word34;
        this.state.word104 ^= this.state.word109;

        this.state.word102 = this.state.word50 | this.state.word102;
        this.state.word102 ^= this.state.word125;

        this.state.word153 ^= this.state.word102;
        this.state.word112 ^= this.state.word102;
        // word125 and word48 are masked by NOT word50 in place only after their earlier reads.
        // word125, now word26 AND NOT word4 AND NOT word50, is then added into word163 and
        // word161.
        this.state.word125 &= ~this.state.word50;
        this.state.word163 ^= this.state.word125;
        this.state.word161 ^= this.state.word125;
        this.state.word48 &= ~this.state.word50;
        this.state.word48 ^= this.state.word143;
        this.state.word48 &= ~this.state.word34;
        this.state.word48 ^= this.state.word80;
        // word80, which holds word4 AND NOT word26, is masked by NOT word50 and XORed into
        // word137. word48 has already read the unmasked word80 on the line above.
        this.state.word80 &= ~this.state.word50;
        this.state.word137 ^= this.state.word80;

        // word103 is narrowed in place to word103 AND word23 AND NOT word7 and added into
        // word144's previous contents. word144 is then ORed with word39 and XORed with the word27
        // chain.
        this.state.word103 &= this.state.word23;
        this.state.word103 &= ~this.state.word7;
        this.state.word144 ^= this.state.word103;
        this.state.word144 |= this.state.word39;
        this.state.word144 ^= this.state.word27;
        // word32 accumulates the result. With word40, word135, word149, word16 and word8 it
        // becomes the operand set of the long block that follows. word144 is reused to hold word16
        // AND word32 until it is combined with word164 near the end.
        this.state.word32 ^= this.state.word144;
        this.state.word144 = this.state.word16 & this.state.word32;
        this.state.word27 = this.state.word32 & ~this.state.word40;
        this.state.word103 = this.state.word135 & this.state.word27;
        this.state.word151 ^= this.state.word27;
        // word80 and word143 start equal, as word149 AND word151. word125 uses an identity that
        // recurs in this method: (a AND NOT b) XOR b equals a OR b. For example, 1100 and 1010
        // give 0100^1010=1110.
        this.state.word80 = this.state.word149 & this.state.word151;
        this.state.word143 = this.state.word149 & this.state.word151;
        this.state.word125 = this.state.word149 & ~this.state.word151;
        this.state.word125 ^= this.state.word151;
        this.state.word27 = this.state.word135 & this.state.word27;
        this.state.word102 = this.state.word16 & ~this.state.word32;
        this.state.word102 &= this.state.word8;
        // word109 = word32 OR word40 is the pivot of several gates with word135 and word149.
        // word111 is XORed with it and then split by word149 into word93, word90 and its own
        // masked form.
        this.state.word109 = this.state.word32 | this.state.word40;
        this.state.word111 ^= this.state.word109;
        this.state.word93 = this.state.word149 & this.state.word111;
        this.state.word90 = this.state.word149 & ~this.state.word111;
        this.state.word90 ^= this.state.word151;
        this.state.word111 &= ~this.state.word149;
        this.state.word151 = this.state.word149 & ~this.state.word109;
        this.state.word150 = this.state.word135 & this.state.word109;
        this.state.word151 ^= this.state.word150;
        // word150 = (word109 XOR word135) AND NOT word149 uses the OR value of word109, which is
        // reassigned further down.
        this.state.word150 = this.state.word109 ^ this.state.word135;
        this.state.word150 &= ~this.state.word149;
        this.state.word92 = this.state.word135 & ~this.state.word109;
        this.state.word92 ^= this.state.word40;
        this.state.word143 ^= this.state.word92;
        this.state.word92 = this.state.word109 & ~this.state.word40;
        // word92 here is word109 AND NOT word40, which with word109 = word32 OR word40 equals
        // word32 AND NOT word40. word1 XORs that with word135 and is then split by word149 into
        // word78 (AND NOT) and word1 (AND).
        this.state.word1 = this.state.word92 ^ this.state.word135;
        this.state.word78 = this.state.word149 & ~this.state.word1;
        this.state.word1 = this.state.word149 & this.state.word1;
        this.state.word103 ^= this.state.word92;
        this.state.word111 ^= this.state.word103;
        // word13 takes word103 into its previous contents. It is completed later by masking with
        // word24 and adding word143 and word151.
        this.state.word13 = this.state.word103 ^ this.state.word13;
        // (word16 AND NOT word32) XOR word32 equals word16 OR word32, so word92 ends as word8 AND
        // NOT (word16 OR word32). For example, word16=1100, word32=1010 and word8=1111 give 0001.
        this.state.word92 = this.state.word16 & ~this.state.word32;
        this.state.word92 ^= this.state.word32;
        this.state.word92 = this.state.word8 & ~this.state.word92;
        this.state.word86 = this.state.word16 & this.state.word32;
        // word166 becomes word135 AND word40 AND word32, and word167 = word32 XOR word40 is the
        // next pivot. word64 and word106 fold that XOR into values set earlier from word135 and
        // word40.
        this.state.word166 = this.state.word40 & this.state.word32;
        this.state.word166 = this.state.word135 & this.state.word166;
        this.state.word167 = this.state.word32 ^ this.state.word40;
        this.state.word168 = this.state.word135 & ~this.state.word167;
        this.state.word64 ^= this.state.word167;
        this.state.word64 ^= this.state.word149;
        this.state.word106 ^= this.state.word167;
        this.state.word80 ^= this.state.word106;
        // word106, word109 and word168 are recomputed only after their previous values were read
        // just above: word106 into word80, word109 into word150 and word92, and word168 into its
        // own XOR below.
        this.state.word106 = this.state.word135 & ~this.state.word167;
        this.state.word106 ^= this.state.word109;
        this.state.word106 = this.state.word149 & this.state.word106;
        this.state.word109 = this.state.word135 & ~this.state.word167;
        this.state.word109 ^= this.state.word167;
        this.state.word78 ^= this.state.word109;
        this.state.word109 = this.state.word40 & ~this.state.word32;
        // word109 is now word40 AND NOT word32, and word168 becomes its XOR with word135 AND NOT
        // word167. The rebuilt word27 then carries word109 into word150, word1 and word93 before
        // being overwritten.
        this.state.word168 = this.state.word109 ^ this.state.word168;
        this.state.word106 ^= this.state.word168;
        this.state.word27 ^= this.state.word109;
        this.state.word150 ^= this.state.word27;
        this.state.word1 ^= this.state.word27;
        this.state.word93 ^= this.state.word27;
        // word27 ends as word166 XOR (word149 AND NOT (word135 AND NOT word32)). It reads the
        // word166 product before word166 is reused as word8 AND NOT word32.
        this.state.word27 = this.state.word135 & ~this.state.word32;
        this.state.word27 = this.state.word149 & ~this.state.word27;
        this.state.word27 = this.state.word166 ^ this.state.word27;
        this.state.word166 = this.state.word8 & ~this.state.word32;
        // word109 becomes word52 AND NOT (word60 AND NOT word6), and word60 becomes word83 XOR
        // (word6 AND word60). Both read word60 and word6 before either is replaced.
        this.state.word109 = this.state.word60 & ~this.state.word6;
        this.state.word109 = this.state.word52 & ~this.state.word109;
        this.state.word60 = this.state.word6 & this.state.word60;
        this.state.word60 = this.state.word83 ^ this.state.word60;
        this.state.word109 ^= this.state.word60;
        // word98 absorbs the result and passes it into word3, the central operand of much of what
        // follows; word3 is read many times below and never written again in this method.
        this.state.word98 ^= this.state.word109;
        this.state.word3 ^= this.state.word98;
        // word147 and word35 are each a word3-masked term XORed with another word and then gated
        // by word154. They meet again when word35 takes word159 and joins word147 before the
        // update of word38.
        this.state.word147 &= ~this.state.word3;
        this.state.word147 ^= this.state.word35;
        this.state.word147 = this.state.word154 & ~this.state.word147;
        this.state.word35 = this.state.word142 & ~this.state.word3;
        this.state.word35 ^= this.state.word19;
        this.state.word35 &= this.state.word154;
        // word98, word60 and word109 are reused. word60 is word49 AND word134 AND word3 AND NOT
        // word96, and word109 is word49 AND word134 AND word3, both computed from the same
        // intermediate before it is replaced.
        this.state.word98 = this.state.word49 & this.state.word3;
        this.state.word98 &= ~this.state.word96;
        this.state.word109 = this.state.word134 & this.state.word3;
        this.state.word60 = this.state.word49 & this.state.word109;
        this.state.word60 &= ~this.state.word96;
        this.state.word109 = this.state.word49 & this.state.word109;
        // OR with word3 followed by XOR with another word recurs here and below. Where word3 is 1
        // the result is the complement of the XOR operand; elsewhere it is the old word XOR that
        // operand. For example, word3=1100, old word=0101 and operand=0011 give 1101^0011=1110.
        this.state.word136 = this.state.word3 | this.state.word136;
        this.state.word136 ^= this.state.word123;
        this.state.word17 = this.state.word3 | this.state.word17;
        this.state.word17 ^= this.state.word133;
        // word82 is narrowed to (word82 AND NOT word3) XOR word68 before word68 is reassigned,
        // then gated by word154 and XORed with the new word136.
        this.state.word82 &= ~this.state.word3;
        this.state.word82 ^= this.state.word68;
        this.state.word82 = this.state.word154 & ~this.state.word82;
        this.state.word82 ^= this.state.word136;
        // word68 and word133 start as the same product, word49 AND word134 AND NOT word3. word133
        // is held until it feeds the word96 chain near the end, while word68 is extended straight
        // away.
        this.state.word136 = this.state.word134 & ~this.state.word3;
        this.state.word68 = this.state.word49 & this.state.word136;
        this.state.word133 = this.state.word49 & this.state.word136;
        this.state.word109 ^= this.state.word136;
        this.state.word109 &= ~this.state.word96;
        // word136 is widened to word3 OR (word134 AND NOT word3), which equals word3 OR word134.
        // word123 and the next word136 both take word49 AND that OR, and word136 is then XORed
        // with word3.
        this.state.word136 = this.state.word3 | this.state.word136;
        this.state.word123 = this.state.word49 & this.state.word136;
        this.state.word136 = this.state.word49 & this.state.word136;
        this.state.word136 = this.state.word3 ^ this.state.word136;
        this.state.word98 ^= this.state.word136;
        // word136 becomes word3 AND NOT word134. word68, word83, word6, word52, word167 and word65
        // are all derived from it before it changes again.
        this.state.word136 = this.state.word3 & ~this.state.word134;
        this.state.word68 ^= this.state.word136;
        this.state.word68 = this.state.word96 & this.state.word68;
        this.state.word68 = this.state.word3 ^ this.state.word68;
        this.state.word68 = this.state.word41 & this.state.word68;
        this.state.word83 = this.state.word49 & ~this.state.word136;
        this.state.word6 = this.state.word136 & ~this.state.word96;
        // word3 AND NOT (word3 AND NOT word134) equals word3 AND word134, so word168 is word49 AND
        // NOT (word3 AND word134).
        this.state.word52 = this.state.word3 & ~this.state.word136;
        this.state.word168 = this.state.word49 & ~this.state.word52;
        this.state.word167 = this.state.word49 & ~this.state.word136;
        this.state.word167 ^= this.state.word136;
        // (word96 AND NOT word167) XOR word167 is the OR identity, word96 OR word167, which is
        // then gated by word41.
        this.state.word169 = this.state.word96 & ~this.state.word167;
        this.state.word169 ^= this.state.word167;
        this.state.word169 = this.state.word41 & this.state.word169;
        this.state.word6 ^= this.state.word167;
        this.state.word65 = this.state.word136 ^ this.state.word65;
        this.state.word65 = this.state.word41 & ~this.state.word65;
        this.state.word65 ^= this.state.word6;
        this.state.word65 = this.state.word57 & ~this.state.word65;
        // word6 restarts as word134 OR word3. word136 ORs it with word96 before word6 is replaced
        // by word134 XOR (word49 AND NOT that OR).
        this.state.word6 = this.state.word134 | this.state.word3;
        this.state.word136 = this.state.word6 | this.state.word96;
        this.state.word6 = this.state.word49 & ~this.state.word6;
        this.state.word6 = this.state.word134 ^ this.state.word6;
        this.state.word167 = this.state.word6 & ~this.state.word96;
        this.state.word167 ^= this.state.word134;
        this.state.word167 = this.state.word41 & ~this.state.word167;
        // word170 and word171 start from the same product, word49 AND word3, but are combined with
        // different words (word52 and word134), so each chain is computed separately.
        this.state.word170 = this.state.word49 & this.state.word3;
        this.state.word170 = this.state.word52 ^ this.state.word170;
        this.state.word52 = this.state.word170 ^ this.state.word96;
        this.state.word170 |= this.state.word96;

        this.state.word171 = this.state.word49 & this.state.word3;
        this.state.word171 = this.state.word134 ^ this.state.word171;
        this.state.word136 = this.state.word171 ^ this.state.word136;
        this.state.word136 = this.state.word41 & ~this.state.word136;

        // word59 reads the old word145 before word145 is reassigned to word134 XOR word3.
        this.state.word59 &= ~this.state.word3;
        this.state.word59 ^= this.state.word145;
        this.state.word145 = this.state.word134 ^ this.state.word3;
        this.state.word171 = this.state.word49 & ~this.state.word145;
        this.state.word171 = this.state.word96 & this.state.word171;
        this.state.word171 ^= this.state.word3;
        this.state.word171 = this.state.word41 & ~this.state.word171;
        this.state.word171 ^= this.state.word52;
        // word52 takes a third role after word171 consumed its previous value. It is then gated by
        // word57, which keeps the value it held before the call until it is rewritten near the
        // end.
        this.state.word52 = this.state.word145 & ~this.state.word96;
        this.state.word52 ^= this.state.word6;
        this.state.word52 = this.state.word41 & this.state.word52;
        this.state.word52 ^= this.state.word60;
        this.state.word52 = this.state.word57 & ~this.state.word52;
        this.state.word168 ^= this.state.word145;

        // word170 and word68 complete the chain that later reaches word0 through word96. word136
        // is assembled from word83, word57 and word171 before it updates word36.
        this.state.word170 = this.state.word168 ^ this.state.word170;
        this.state.word68 = this.state.word170 ^ this.state.word68;
        this.state.word83 ^= this.state.word145;
        this.state.word136 = this.state.word83 ^ this.state.word136;
        this.state.word136 = this.state.word136 & this.state.word57;
        this.state.word136 = this.state.word171 ^ this.state.word136;

        // word36 is the next accumulator. Much of the following block combines an earlier
        // word122-based value with word36 and then gates the result by word132, word12 or word124.
        this.state.word36 ^= this.state.word136;
        // This reads word120 after word120 absorbed word114 in the word122 block; the two uses of
        // word114 must stay in that order.
        this.state.word114 |= this.state.word36;
        this.state.word114 ^= this.state.word120;
        this.state.word114 = this.state.word132 & this.state.word114;
        this.state.word95 |= this.state.word36;
        this.state.word95 ^= this.state.word88;
        this.state.word88 = this.state.word36 | this.state.word157;
        this.state.word88 ^= this.state.word25;
        this.state.word88 = this.state.word132 & ~this.state.word88;
        this.state.word128 |= this.state.word36;
        this.state.word128 ^= this.state.word81;
        this.state.word100 |= this.state.word36;
        this.state.word100 ^= this.state.word120;
        this.state.word100 = this.state.word132 & ~this.state.word100;
        this.state.word100 ^= this.state.word128;
        this.state.word128 = this.state.word139 & ~this.state.word36;
        this.state.word128 ^= this.state.word74;
        this.state.word88 ^= this.state.word128;
        // word127 and word113 read the values they held before the call, since nothing earlier in
        // this method writes them. Both are masked by NOT word36 and later ORed with word122.
        this.state.word127 &= ~this.state.word36;
        this.state.word127 = this.state.word18 ^ this.state.word127;
        this.state.word127 |= this.state.word122;
        this.state.word128 = this.state.word36 | this.state.word18;
        this.state.word128 ^= this.state.word20;
        this.state.word128 &= this.state.word122;
        this.state.word81 |= this.state.word36;
        this.state.word81 ^= this.state.word87;
        this.state.word81 = this.state.word132 & this.state.word81;
        this.state.word87 = this.state.word113 & ~this.state.word36;
        this.state.word87 ^= this.state.word18;
        this.state.word146 |= this.state.word36;
        this.state.word146 ^= this.state.word157;
        this.state.word119 |= this.state.word36;
        this.state.word119 ^= this.state.word20;
        // word11 ends as word12 AND NOT (word119 XOR word11), using word11 = word122 AND word18
        // from the word122 block. It is later combined with word113 and split by word124.
        this.state.word11 = this.state.word119 ^ this.state.word11;
        this.state.word11 = this.state.word12 & ~this.state.word11;
        this.state.word157 = this.state.word36 | this.state.word140;
        this.state.word157 ^= this.state.word155;
        this.state.word72 = this.state.word157 ^ this.state.word72;
        this.state.word72 = this.state.word12 & ~this.state.word72;
        this.state.word28 = this.state.word157 ^ this.state.word28;
        this.state.word157 = this.state.word97 ^ this.state.word36;
        this.state.word157 = this.state.word132 & ~this.state.word157;
        this.state.word157 = this.state.word97 ^ this.state.word157;
        // word97 becomes word4 XOR (word36 OR word18). word155 then masks it by NOT word122, XORs
        // word4 back in and keeps only the bits of word12.
        this.state.word97 = this.state.word36 | this.state.word18;
        this.state.word97 = this.state.word4 ^ this.state.word97;
        this.state.word155 = this.state.word97 & ~this.state.word122;
        this.state.word155 = this.state.word4 ^ this.state.word155;
        this.state.word155 &= this.state.word12;
        this.state.word127 = this.state.word97 ^ this.state.word127;
        this.state.word72 = this.state.word127 ^ this.state.word72;
        // word127 takes word72 AND word124 before word72 is ORed with word124, so one word holds
        // the AND of the pair and the other the OR. Both are finished by adding word155.
        this.state.word127 = this.state.word72 & this.state.word124;
        this.state.word72 |= this.state.word124;
        this.state.word94 &= this.state.word36;
        this.state.word94 = this.state.word132 & ~this.state.word94;
        this.state.word94 ^= this.state.word95;
        this.state.word113 &= ~this.state.word36;
        this.state.word113 ^= this.state.word140;
        this.state.word113 |= this.state.word122;
        this.state.word113 ^= this.state.word87;
        this.state.word11 ^= this.state.word113;
        this.state.word113 = this.state.word124 | this.state.word11;
        this.state.word11 &= this.state.word124;
        // (word36 OR word18) XOR word18 is word36 AND NOT word18. For example, word36=1100 and
        // word18=1010 give 1110^1010=0100.
        this.state.word87 = this.state.word36 | this.state.word18;
        this.state.word87 ^= this.state.word18;
        this.state.word18 = this.state.word87 | this.state.word122;
        this.state.word18 ^= this.state.word119;
        this.state.word155 ^= this.state.word18;
        this.state.word127 ^= this.state.word155;
        // word53 and word63 are completed here, each taking one of the two word124 splits after
        // word155 has been added.
        this.state.word53 ^= this.state.word127;
        this.state.word72 ^= this.state.word155;
        this.state.word63 ^= this.state.word72;
        this.state.word128 ^= this.state.word87;
        this.state.word128 = this.state.word12 & ~this.state.word128;
        this.state.word128 ^= this.state.word28;
        this.state.word113 ^= this.state.word128;
        // word75 takes word113. word11 takes the same word128 term plus word49, which still holds
        // the value it had before the call.
        this.state.word75 ^= this.state.word113;
        this.state.word11 ^= this.state.word128;
        this.state.word11 ^= this.state.word49;
        this.state.word66 = this.state.word36 & ~this.state.word66;
        this.state.word66 ^= this.state.word139;
        this.state.word114 ^= this.state.word66;
        this.state.word117 &= ~this.state.word36;
        this.state.word117 ^= this.state.word118;
        this.state.word117 = this.state.word132 & ~this.state.word117;
        this.state.word139 |= this.state.word36;
        this.state.word139 ^= this.state.word56;
        this.state.word81 ^= this.state.word139;
        this.state.word148 &= ~this.state.word36;
        this.state.word148 = this.state.word132 & ~this.state.word148;
        this.state.word148 ^= this.state.word146;
        // word123 takes word145, which at this point is word134 XOR word3, and the result passes
        // through word109, word167 and word52 into word105.
        this.state.word123 ^= this.state.word145;
        this.state.word109 ^= this.state.word123;
        this.state.word167 ^= this.state.word109;
        this.state.word52 ^= this.state.word167;
        // word105 is the operand of the next block. word71 and the gates that follow combine it
        // with word10, word34, word2, word26 and word135.
        this.state.word105 ^= this.state.word52;
        this.state.word71 ^= this.state.word105;
        this.state.word71 &= ~this.state.word2;
        // (word10 AND NOT word105) XOR word105 equals word10 OR word105, which is then masked by
        // word26.
        this.state.word52 = this.state.word10 & ~this.state.word105;
        this.state.word52 ^= this.state.word105;
        this.state.word52 &= this.state.word26;
        this.state.word167 = this.state.word10 & ~this.state.word105;
        this.state.word109 = this.state.word34 ^ this.state.word105;
        this.state.word123 = this.state.word10 & ~this.state.word109;
        this.state.word146 = this.state.word10 & this.state.word105;
        this.state.word139 = this.state.word26 & ~this.state.word105;
        // word118 = word34 OR word105 feeds word71, word66, word128, word113 and word28. It is
        // then narrowed in place to (word34 OR word105) AND NOT word105, which equals word34 AND
        // NOT word105.
        this.state.word118 = this.state.word34 | this.state.word105;
        this.state.word71 ^= this.state.word118;
        this.state.word71 &= this.state.word26;
        this.state.word66 = this.state.word118 & ~this.state.word2;
        this.state.word128 = this.state.word118 ^ this.state.word10;
        this.state.word113 = this.state.word10 & this.state.word118;
        this.state.word123 ^= this.state.word118;
        this.state.word123 = this.state.word2 & ~this.state.word123;
        this.state.word28 = this.state.word10 & this.state.word118;
        this.state.word28 ^= this.state.word105;
        this.state.word28 |= this.state.word2;
        this.state.word28 ^= this.state.word128;
        this.state.word128 = this.state.word10 & ~this.state.word118;
        this.state.word128 &= ~this.state.word2;
        this.state.word118 &= ~this.state.word105;
        this.state.word167 ^= this.state.word118;
        this.state.word87 = this.state.word2 | this.state.word167;
        // word43 and word158 read their values from before the call here, since no earlier step
        // writes them. word70 does the same when it takes word167.
        this.state.word43 = this.state.word167 ^ this.state.word43;
        this.state.word43 &= this.state.word26;
        // word167 = word105 AND word34 is the pivot for the rest of this block. It is XORed with
        // word10 only after word70, word123 and word146 have read its plain form.
        this.state.word167 = this.state.word105 & this.state.word34;
        this.state.word158 = this.state.word167 ^ this.state.word158;
        this.state.word158 &= ~this.state.word2;
        this.state.word158 ^= this.state.word118;
        this.state.word113 ^= this.state.word167;
        this.state.word118 = this.state.word2 | this.state.word113;
        this.state.word70 = this.state.word167 ^ this.state.word70;
        this.state.word72 = this.state.word70 & ~this.state.word2;
        this.state.word155 = this.state.word2 | this.state.word70;
        this.state.word155 = this.state.word26 & ~this.state.word155;
        this.state.word155 = this.state.word158 ^ this.state.word155;
        this.state.word155 = this.state.word135 & ~this.state.word155;
        // word158 and word70 both build on word70 AND NOT word2. word158 is computed first, so it
        // reads word70 before word70 is masked in place.
        this.state.word158 = this.state.word70 & ~this.state.word2;
        this.state.word158 = this.state.word167 ^ this.state.word158;
        this.state.word70 &= ~this.state.word2;
        this.state.word70 ^= this.state.word113;
        this.state.word70 &= this.state.word26;
        this.state.word70 ^= this.state.word123;
        this.state.word70 = this.state.word135 & ~this.state.word70;
        // (word10 AND word167) XOR word167 equals word167 AND NOT word10.
        this.state.word123 = this.state.word10 & this.state.word167;
        this.state.word123 ^= this.state.word167;
        this.state.word146 ^= this.state.word167;
        this.state.word87 ^= this.state.word146;
        this.state.word139 ^= this.state.word87;
        this.state.word70 ^= this.state.word139;
        // word39 accumulates the word70 result, and every later read of word39 sees the new value,
        // including the gates with word7 below.
        this.state.word39 ^= this.state.word70;
        this.state.word167 ^= this.state.word10;
        this.state.word72 ^= this.state.word167;
        this.state.word72 = this.state.word26 & ~this.state.word72;
        this.state.word72 ^= this.state.word28;
        this.state.word28 = this.state.word167 & ~this.state.word2;
        this.state.word28 ^= this.state.word123;
        this.state.word28 &= this.state.word26;
        this.state.word28 ^= this.state.word158;
        this.state.word28 = this.state.word135 & ~this.state.word28;
        this.state.word28 ^= this.state.word72;
        // word134 accumulates word28. Later reads, such as the word163 and word117 gates, see the
        // updated value, while earlier reads in this method saw its entry value.
        this.state.word134 ^= this.state.word28;
        this.state.word66 ^= this.state.word167;
        this.state.word71 ^= this.state.word66;
        this.state.word155 ^= this.state.word71;
        // word45 is completed by the word155 result, and word155 is then reused for word105 AND
        // NOT word34.
        this.state.word45 ^= this.state.word155;
        this.state.word155 = this.state.word105 & ~this.state.word34;
        this.state.word71 = this.state.word10 & this.state.word155;
        this.state.word71 ^= this.state.word34;
        this.state.word128 ^= this.state.word71;
        this.state.word43 ^= this.state.word128;
        this.state.word43 &= this.state.word135;
        this.state.word155 = this.state.word10 & this.state.word155;
        this.state.word155 ^= this.state.word109;
        this.state.word118 ^= this.state.word155;
        this.state.word52 ^= this.state.word118;
        this.state.word43 ^= this.state.word52;
        // word33 accumulates the word43 chain. It later pairs with word5 and word51 in the last
        // large block.
        this.state.word33 ^= this.state.word43;
        // word49 becomes its entry value XOR word145 (word134 XOR word3) XOR word96. The result
        // passes through word169 and word65 into word14.
        this.state.word49 = this.state.word145 ^ this.state.word49;
        this.state.word49 ^= this.state.word96;
        this.state.word169 ^= this.state.word49;
        this.state.word65 ^= this.state.word169;
        this.state.word14 ^= this.state.word65;
        // word107 reads its value from before the call, masked by the new word14, and adds word56.
        // It is not read again until the word112 chain near the word22 gates.
        this.state.word107 &= ~this.state.word14;
        this.state.word107 ^= this.state.word56;
        // word65 is rebuilt as (word3 OR word79) XOR word130, gated by word154, plus word17, and
        // then masked by NOT word129. word79 is read here before it becomes word3 AND NOT word79.
        this.state.word65 = this.state.word3 | this.state.word79;
        this.state.word65 ^= this.state.word130;
        this.state.word65 = this.state.word154 & ~this.state.word65;
        this.state.word65 ^= this.state.word17;
        this.state.word65 &= ~this.state.word129;
        this.state.word79 = this.state.word3 & ~this.state.word79;
        this.state.word160 &= ~this.state.word3;
        this.state.word160 = this.state.word154 & ~this.state.word160;
        this.state.word160 ^= this.state.word59;
        this.state.word59 = this.state.word3 & ~this.state.word156;
        this.state.word59 ^= this.state.word142;
        this.state.word59 = this.state.word154 & ~this.state.word59;
        // word165 reads its value from before the call, masked by NOT word3, and joins word147.
        // word147 is then ORed with word129 before word35 meets it.
        this.state.word165 &= ~this.state.word3;
        this.state.word147 ^= this.state.word165;
        this.state.word147 |= this.state.word129;
        // word110, word138 and word42 continue the word3 OR-XOR pattern. word42 is then combined
        // in turn with word126, word153, word48, word110, word116, word77, word161 and word69.
        this.state.word110 = this.state.word3 | this.state.word110;
        this.state.word110 ^= this.state.word91;
        this.state.word138 = this.state.word110 ^ this.state.word138;
        this.state.word65 ^= this.state.word138;
        this.state.word42 = this.state.word65 ^ this.state.word42;
        this.state.word126 &= ~this.state.word42;
        this.state.word126 ^= this.state.word137;
        this.state.word126 |= this.state.word124;
        this.state.word153 &= ~this.state.word42;
        this.state.word153 ^= this.state.word141;
        this.state.word48 = this.state.word42 | this.state.word48;
        this.state.word48 ^= this.state.word73;
        this.state.word126 ^= this.state.word48;
        // word7 accumulates the word126 chain. With word39 it defines seven words: word126 is the
        // OR; word48 and word73 are both word7 AND NOT word39; word141 is the AND; word137 and
        // word65 are both word39 AND NOT word7; and word138 is the XOR.
        this.state.word7 = this.state.word126 ^ this.state.word7;

        this.state.word126 = this.state.word7 | this.state.word39;
        this.state.word48 = this.state.word126 & ~this.state.word39;

        this.state.word73 = this.state.word7 & ~this.state.word39;
        this.state.word141 = this.state.word7 & this.state.word39;
        this.state.word137 = this.state.word39 & ~this.state.word141;
        this.state.word65 = this.state.word39 & ~this.state.word7;
        this.state.word138 = this.state.word7 ^ this.state.word39;
        this.state.word110 = this.state.word42 | this.state.word76;
        this.state.word110 ^= this.state.word76;
        this.state.word110 |= this.state.word124;
        this.state.word110 ^= this.state.word153;
        // word21 accumulates word110. Here word110 is (word42 OR word76) XOR word76, which equals
        // word42 AND NOT word76, then ORed with word124 and XORed with word153.
        this.state.word21 = this.state.word110 ^ this.state.word21;
        this.state.word116 &= ~this.state.word42;
        this.state.word116 ^= this.state.word58;
        this.state.word116 |= this.state.word124;
        this.state.word77 |= this.state.word42;
        this.state.word77 ^= this.state.word112;
        this.state.word161 |= this.state.word42;
        this.state.word161 ^= this.state.word163;
        this.state.word161 &= ~this.state.word124;
        this.state.word161 ^= this.state.word77;
        // word161 takes word57 at its entry value and then pairs with word11 in word77 and
        // word163, both consumed in the word117 block.
        this.state.word161 ^= this.state.word57;
        this.state.word77 = this.state.word161 & this.state.word11;
        this.state.word163 = this.state.word11 ^ this.state.word161;
        this.state.word163 = this.state.word134 & ~this.state.word163;
        this.state.word69 &= ~this.state.word42;
        this.state.word69 ^= this.state.word104;
        this.state.word116 ^= this.state.word69;
        // word47 accumulates word116, and the next words split it by word39. word69 = (word47 AND
        // NOT word39) XOR word39 equals word47 OR word39.
        this.state.word47 = this.state.word116 ^ this.state.word47;
        this.state.word116 = this.state.word47 & ~this.state.word39;
        this.state.word69 = this.state.word47 & ~this.state.word39;
        this.state.word69 = this.state.word39 ^ this.state.word69;
        this.state.word104 = this.state.word47 & this.state.word39;
        // word159, word35 and word147 feed word38, the next accumulator. From there to the word22
        // gates, most values are gates pairing word38 with word30, word46, word54, word132, word56
        // or word14.
        this.state.word159 = this.state.word3 | this.state.word159;
        this.state.word159 ^= this.state.word156;
        this.state.word35 = this.state.word159 ^ this.state.word35;
        this.state.word147 ^= this.state.word35;
        this.state.word38 = this.state.word147 ^ this.state.word38;
        // word147 and word35 split word30 by word38 (AND NOT versus AND), and word147 is then ORed
        // with word54. word131, still the word30 AND NOT word46 copy from the top, takes word38
        // and is masked by word54.
        this.state.word147 = this.state.word30 & ~this.state.word38;
        this.state.word147 |= this.state.word54;
        this.state.word35 = this.state.word30 & this.state.word38;
        this.state.word131 ^= this.state.word38;
        this.state.word131 &= this.state.word54;

        // word159 = word38 XOR word132 XOR word14 is held until word107 reads it in the word22
        // chain.
        this.state.word159 = this.state.word38 ^ this.state.word132;
        this.state.word159 ^= this.state.word14;

        this.state.word156 = this.state.word56 ^ this.state.word38;
        this.state.word112 = this.state.word132 & ~this.state.word156;
        this.state.word156 ^= this.state.word132;

        // (word132 AND NOT word38) XOR word38 is word132 OR word38.
        this.state.word58 = this.state.word132 & ~this.state.word38;
        this.state.word58 ^= this.state.word38;

        this.state.word110 = this.state.word14 & this.state.word38;

        // word76 and word165 are equal copies of word30 AND NOT (word46 OR word38). word165 later
        // absorbs word43 and word17, while word76 is read into word66.
        this.state.word153 = this.state.word46 | this.state.word38;
        this.state.word76 = this.state.word30 & ~this.state.word153;
        this.state.word165 = this.state.word30 & ~this.state.word153;

        this.state.word142 = this.state.word132 & ~this.state.word38;
        this.state.word17 = this.state.word56 & ~this.state.word38;
        this.state.word130 = this.state.word132 & this.state.word17;
        this.state.word130 = this.state.word14 | this.state.word130;

        this.state.word169 = this.state.word132 & ~this.state.word17;
        // (word132 AND word17) XOR word17 equals word17 AND NOT word132, where word17 is word56
        // AND NOT word38. The result is gated by word14 and ORed with word30.
        this.state.word49 = this.state.word132 & this.state.word17;
        this.state.word49 ^= this.state.word17;
        this.state.word49 = this.state.word14 & this.state.word49;
        this.state.word49 = this.state.word30 | this.state.word49;

        // word17 is widened to word38 OR word17, which equals word38 OR word56, only after the
        // products above have read the narrow form.
        this.state.word17 = this.state.word38 | this.state.word17;
        this.state.word145 = this.state.word17 ^ this.state.word132;
        this.state.word145 = this.state.word14 & this.state.word145;

        this.state.word112 ^= this.state.word17;
        this.state.word17 = this.state.word30 & this.state.word38;
        this.state.word17 = this.state.word153 ^ this.state.word17;

        // word43 = (word30 AND word46 AND word38) XOR word38, which equals word38 AND NOT (word30
        // AND word46).
        this.state.word43 = this.state.word46 & this.state.word38;
        this.state.word43 = this.state.word30 & this.state.word43;
        this.state.word43 ^= this.state.word38;

        this.state.word52 = this.state.word46 ^ this.state.word38;
        this.state.word118 = this.state.word30 & this.state.word52;
        this.state.word118 ^= this.state.word38;

        // word155 takes word54 AND NOT word118 before word118 is ORed with word54, the same
        // AND-then-OR order used for word127 and word72 earlier.
        this.state.word155 = this.state.word54 & ~this.state.word118;
        this.state.word118 |= this.state.word54;

        this.state.word109 = this.state.word30 & ~this.state.word52;

        // word128 and the masked word109 end equal, as word30 AND NOT word52 AND NOT word54.
        // word109 then takes word43, while word128 waits for word66.
        this.state.word128 = this.state.word109 & ~this.state.word54;
        this.state.word109 &= ~this.state.word54;
        this.state.word109 = this.state.word43 ^ this.state.word109;

        this.state.word43 = this.state.word46 & ~this.state.word38;

        this.state.word71 = this.state.word38 | this.state.word43;
        this.state.word66 = this.state.word30 & this.state.word71;

        // word101 still holds the word30 AND NOT word46 copy from the top; adding word71 here is
        // its first change in the method.
        this.state.word101 ^= this.state.word71;
        this.state.word71 = this.state.word30 & ~this.state.word43;
        this.state.word71 = this.state.word52 ^ this.state.word71;

        // word67, the word30 AND word46 copy from the top, takes word43 = word46 AND NOT word38.
        // word52 reads it before it is XORed with word54.
        this.state.word67 ^= this.state.word43;
        this.state.word52 = this.state.word67 & ~this.state.word54;
        this.state.word52 = this.state.word71 ^ this.state.word52;
        this.state.word67 ^= this.state.word54;

        // word165 absorbs word43 and is read into word71, then masked in place by NOT word54. It
        // later takes word17 as well.
        this.state.word165 ^= this.state.word43;
        this.state.word71 = this.state.word165 & ~this.state.word54;
        this.state.word71 = this.state.word17 ^ this.state.word71;

        this.state.word165 &= ~this.state.word54;

        // word17 and the next word43 are the same product, word30 AND NOT word43. word43 then adds
        // word153, ORs word54 and XORs word101, while word17 is held for the word153 XOR below.
        this.state.word17 = this.state.word30 & ~this.state.word43;

        this.state.word43 = this.state.word30 & ~this.state.word43;
        this.state.word43 ^= this.state.word153;
        this.state.word43 |= this.state.word54;
        this.state.word43 ^= this.state.word101;

        this.state.word153 = this.state.word38 & ~this.state.word46;

        // word38 AND NOT (word38 AND NOT word46) equals word38 AND word46. It is added to word162,
        // word118 and word35, and word162 in turn to word152 and word147.
        this.state.word167 = this.state.word38 & ~this.state.word153;

        this.state.word162 ^= this.state.word167;

        this.state.word152 ^= this.state.word162;

        this.state.word147 ^= this.state.word162;

        this.state.word118 ^= this.state.word167;

        this.state.word35 ^= this.state.word167;

        this.state.word155 ^= this.state.word35;

        // word35 is ORed with word54 only after word155 has read it. word66 then takes word153
        // (word38 AND NOT word46) and passes it into word128 before being rebuilt.
        this.state.word35 |= this.state.word54;
        this.state.word66 ^= this.state.word153;
        this.state.word128 ^= this.state.word66;
        this.state.word66 = this.state.word30 & this.state.word153;

        this.state.word66 &= ~this.state.word54;
        this.state.word66 ^= this.state.word76;

        this.state.word17 = this.state.word153 ^ this.state.word17;

        this.state.word165 ^= this.state.word17;

        this.state.word131 ^= this.state.word17;

        // (word30 AND NOT word38) XOR word38 equals word30 OR word38, so word17 becomes (word54
        // AND NOT (word30 OR word38)) XOR word101.
        this.state.word17 = this.state.word30 & ~this.state.word38;

        this.state.word17 ^= this.state.word38;

        this.state.word17 = this.state.word54 & ~this.state.word17;
        this.state.word17 ^= this.state.word101;

        // word101 is now word56 AND word38. word99 reads its value from before the call here, adds
        // word101, is masked by NOT word14, takes word112 and is masked by NOT word30.
        this.state.word101 = this.state.word56 & this.state.word38;

        this.state.word153 = this.state.word132 & this.state.word101;

        this.state.word99 = this.state.word101 ^ this.state.word99;

        this.state.word99 &= ~this.state.word14;

        this.state.word99 ^= this.state.word112;

        this.state.word99 &= ~this.state.word30;

        this.state.word169 ^= this.state.word101;

        this.state.word169 &= ~this.state.word30;
        // word101 becomes word38 OR word56 and seeds word142 and the word112 chain, which is
        // finally masked by NOT word22.
        this.state.word101 = this.state.word38 | this.state.word56;
        this.state.word142 ^= this.state.word101;
        this.state.word142 |= this.state.word14;

        this.state.word142 ^= this.state.word58;
        this.state.word112 = this.state.word101 | this.state.word30;

        this.state.word112 ^= this.state.word153;
        this.state.word112 &= ~this.state.word22;

        // word153 = word38 AND NOT word56 is reused for word76, word145 and word112 before being
        // rebuilt as word56 XOR (word132 AND word153).
        this.state.word153 = this.state.word38 & ~this.state.word56;

        this.state.word76 = this.state.word132 & ~this.state.word153;
        this.state.word76 ^= this.state.word101;

        this.state.word169 ^= this.state.word76;

        this.state.word169 |= this.state.word22;

        this.state.word145 ^= this.state.word76;

        this.state.word49 = this.state.word145 ^ this.state.word49;

        this.state.word145 = this.state.word132 & ~this.state.word153;
        this.state.word76 = this.state.word14 & ~this.state.word145;

        this.state.word76 ^= this.state.word58;

        this.state.word76 &= ~this.state.word30;

        this.state.word145 &= ~this.state.word14;

        this.state.word145 = this.state.word156 ^ this.state.word145;

        this.state.word76 ^= this.state.word145;

        this.state.word112 ^= this.state.word76;

        // word29 accumulates word112, which at this point is the word22-masked chain plus word76.
        this.state.word29 ^= this.state.word112;

        this.state.word112 = this.state.word132 & this.state.word153;
        this.state.word112 = this.state.word30 | this.state.word112;
        // word112 is rebuilt from word107, still holding the value set from word14 and word56
        // earlier, and ORed with word22. It is completed with the new word107 and then word96.
        this.state.word112 = this.state.word107 ^ this.state.word112;
        this.state.word112 |= this.state.word22;

        this.state.word153 = this.state.word132 & this.state.word153;
        this.state.word153 = this.state.word56 ^ this.state.word153;
        this.state.word107 = this.state.word14 & ~this.state.word153;
        this.state.word107 = this.state.word56 ^ this.state.word107;
        this.state.word107 |= this.state.word30;
        this.state.word107 = this.state.word159 ^ this.state.word107;
        this.state.word112 ^= this.state.word107;

        this.state.word112 ^= this.state.word96;

        this.state.word110 ^= this.state.word153;
        this.state.word110 &= ~this.state.word30;

        this.state.word110 ^= this.state.word142;
        this.state.word110 |= this.state.word22;
        this.state.word110 ^= this.state.word49;

        // word55 accumulates word110 and is read once more, to mask word47 into word110, which is
        // then ORed with word63 (already updated by word72).
        this.state.word55 ^= this.state.word110;

        this.state.word110 = this.state.word47 & ~this.state.word55;
        this.state.word110 |= this.state.word63;
        this.state.word49 = this.state.word132 & ~this.state.word38;

        this.state.word49 = this.state.word56 ^ this.state.word49;
        this.state.word130 ^= this.state.word49;
        this.state.word99 ^= this.state.word130;
        this.state.word169 ^= this.state.word99;
        // word51 accumulates word169, and word169 is reused at once as word33 OR word51. It is
        // later XORed with word51 OR word5.
        this.state.word51 ^= this.state.word169;

        this.state.word169 = this.state.word33 | this.state.word51;
        // word91 reads its value from before the call here. word59 takes it, is ORed with word129
        // and XORed with word160, and then updates word24.
        this.state.word91 = this.state.word3 & ~this.state.word91;
        this.state.word59 ^= this.state.word91;
        this.state.word59 |= this.state.word129;
        this.state.word59 ^= this.state.word160;
        // word24 accumulates word59. The following gates mask or gate word103, word125, word80,
        // word13, word106, word111, word92, word93 and word151 with it, most of them finished with
        // word2.
        this.state.word24 ^= this.state.word59;

        this.state.word103 = this.state.word24 & ~this.state.word103;
        this.state.word103 ^= this.state.word1;

        this.state.word125 &= this.state.word24;
        this.state.word125 ^= this.state.word64;

        this.state.word80 = this.state.word24 & ~this.state.word80;
        this.state.word80 ^= this.state.word27;
        this.state.word80 |= this.state.word2;
        this.state.word80 ^= this.state.word125;

        // word89 takes the word80 result and is read once more, with word115, near the end.
        this.state.word89 ^= this.state.word80;

        this.state.word13 &= this.state.word24;
        this.state.word13 ^= this.state.word143;
        this.state.word13 &= ~this.state.word2;

        this.state.word106 &= this.state.word24;
        this.state.word106 ^= this.state.word111;
        this.state.word106 |= this.state.word2;

        this.state.word111 = this.state.word24 & ~this.state.word78;
        this.state.word111 ^= this.state.word78;
        this.state.word111 &= ~this.state.word2;
        this.state.word111 ^= this.state.word103;
        // word15 accumulates word111. It is then split by word39 and XORed with word138 (word7 XOR
        // word39).
        this.state.word15 ^= this.state.word111;
        this.state.word111 = this.state.word15 & ~this.state.word39;

        this.state.word103 = this.state.word138 ^ this.state.word15;

        this.state.word92 &= this.state.word24;

        this.state.word93 = this.state.word24 & ~this.state.word93;
        this.state.word93 ^= this.state.word90;
        this.state.word106 ^= this.state.word93;
        this.state.word19 ^= this.state.word106;

        this.state.word151 = this.state.word24 & ~this.state.word151;
        this.state.word151 ^= this.state.word150;
        this.state.word13 ^= this.state.word151;
        // word37 accumulates word13, and the next lines derive thirteen words from word37 together
        // with word29, word21 or word53. word151, word90 and word125 are three equal copies of
        // word21 OR word37.
        this.state.word37 ^= this.state.word13;

        this.state.word13 = this.state.word29 ^ this.state.word37;

        this.state.word151 = this.state.word21 | this.state.word37;

        this.state.word150 = this.state.word37 & ~this.state.word21;
        this.state.word106 = this.state.word29 & this.state.word37;

        this.state.word93 = this.state.word53 & this.state.word106;
        this.state.word90 = this.state.word21 | this.state.word37;

        this.state.word78 = this.state.word37 & ~this.state.word29;

        // word37 AND NOT (word37 AND NOT word29) equals word37 AND word29, the same as word106.
        // word1 = word37 OR (word29 AND NOT word37) equals word29 OR word37, the same as word27.
        this.state.word143 = this.state.word37 & ~this.state.word78;
        this.state.word80 = this.state.word53 & this.state.word37;

        this.state.word125 = this.state.word21 | this.state.word37;

        this.state.word27 = this.state.word29 | this.state.word37;

        this.state.word64 = this.state.word29 & ~this.state.word37;
        this.state.word1 = this.state.word37 | this.state.word64;

        // word85 reads its value from before the call and passes through word154, word79, word129
        // and word82 into word44, the operand of the following block.
        this.state.word85 = this.state.word3 & ~this.state.word85;
        this.state.word85 &= this.state.word154;
        this.state.word85 ^= this.state.word79;
        this.state.word85 |= this.state.word129;
        this.state.word85 ^= this.state.word82;
        this.state.word44 ^= this.state.word85;

        // word117 = (word44 AND NOT word117) XOR word94 XOR word3. Its old value, from the word36
        // block, is masked by the new word44.
        this.state.word117 = this.state.word44 & ~this.state.word117;

        this.state.word117 ^= this.state.word94;

        this.state.word117 ^= this.state.word3;

        // word94 = word117 OR word11 starts a block where most gates combine word161, word117,
        // word11 and word94 and then gate by word134 or word112. word94 is replaced by word11 AND
        // NOT word117 once its uses are done.
        this.state.word94 = this.state.word117 | this.state.word11;

        this.state.word85 = this.state.word161 & ~this.state.word94;

        this.state.word82 = this.state.word94 & ~this.state.word134;

        this.state.word79 = this.state.word94 ^ this.state.word161;
        this.state.word79 &= this.state.word134;

        // word161 AND word94 equals word161 AND (word117 OR word11). Masking word134 by its
        // complement and XORing word161 gives word59.
        this.state.word59 = this.state.word161 & this.state.word94;
        this.state.word59 = this.state.word134 & ~this.state.word59;
        this.state.word59 = this.state.word161 ^ this.state.word59;

        // word94 AND NOT word11 equals word117 AND NOT word11. word91 and word99 both start from
        // word161 AND NOT that value.
        this.state.word160 = this.state.word94 & ~this.state.word11;

        this.state.word91 = this.state.word161 & ~this.state.word160;
        this.state.word91 = this.state.word117 ^ this.state.word91;
        this.state.word91 &= this.state.word134;

        this.state.word99 = this.state.word161 & ~this.state.word160;

        this.state.word85 = this.state.word160 ^ this.state.word85;
        this.state.word85 = this.state.word134 & ~this.state.word85;

        this.state.word160 = this.state.word161 & ~this.state.word94;

        this.state.word130 = this.state.word161 & this.state.word117;
        this.state.word130 = this.state.word94 ^ this.state.word130;

        this.state.word94 = this.state.word11 & ~this.state.word117;

        this.state.word49 = this.state.word161 & ~this.state.word117;
        this.state.word49 = this.state.word11 ^ this.state.word49;
        this.state.word49 = this.state.word134 & ~this.state.word49;

        this.state.word142 = this.state.word117 & this.state.word134;

        // word153 = word117 AND word11 pairs with word159 = word11 AND NOT word153, which equals
        // word11 AND NOT word117.
        this.state.word153 = this.state.word117 & this.state.word11;

        this.state.word107 = this.state.word161 & this.state.word153;
        this.state.word107 = this.state.word134 & ~this.state.word107;

        this.state.word159 = this.state.word11 & ~this.state.word153;

        this.state.word76 = this.state.word134 & ~this.state.word159;
        this.state.word76 = this.state.word130 ^ this.state.word76;
        // word76 keeps only the bits of word112 where word130 XOR (word134 AND NOT word159) is 0,
        // and then adds word160.
        this.state.word76 = this.state.word112 & ~this.state.word76;

        this.state.word160 = this.state.word159 ^ this.state.word160;
        this.state.word160 |= this.state.word134;
        this.state.word160 = this.state.word161 ^ this.state.word160;

        this.state.word76 = this.state.word160 ^ this.state.word76;

        // word160 is rebuilt as word153 XOR word161 after word76 consumed its previous value;
        // word159 and word82 read the new form.
        this.state.word160 = this.state.word153 ^ this.state.word161;

        this.state.word159 = this.state.word160 & this.state.word134;
        this.state.word159 = this.state.word11 ^ this.state.word159;
        this.state.word159 = this.state.word112 & this.state.word159;

        this.state.word82 = this.state.word160 ^ this.state.word82;

        this.state.word99 = this.state.word153 ^ this.state.word99;

        this.state.word163 = this.state.word99 ^ this.state.word163;

        // word99 is reassigned to word161 AND NOT word117 after word163 read its previous form;
        // word49 was built from the same product earlier in this block.
        this.state.word99 = this.state.word161 & ~this.state.word117;

        this.state.word79 = this.state.word99 ^ this.state.word79;
        this.state.word79 = this.state.word112 & ~this.state.word79;
        this.state.word79 = this.state.word59 ^ this.state.word79;

        this.state.word59 = this.state.word161 & this.state.word117;
        this.state.word59 &= this.state.word134;

        this.state.word159 = this.state.word59 ^ this.state.word159;

        this.state.word59 = this.state.word112 & ~this.state.word59;

        // word99 = word117 AND NOT word11 is XORed into word49, then ANDed with word161 and
        // combined with word153. It feeds word163 and word142 before becoming word117 XOR word11.
        this.state.word99 = this.state.word117 & ~this.state.word11;

        this.state.word49 = this.state.word99 ^ this.state.word49;
        this.state.word49 = this.state.word112 & this.state.word49;
        this.state.word49 = this.state.word163 ^ this.state.word49;

        this.state.word99 = this.state.word161 & this.state.word99;

        this.state.word99 = this.state.word153 ^ this.state.word99;

        this.state.word163 = this.state.word134 | this.state.word99;

        this.state.word163 = this.state.word112 & ~this.state.word163;
        this.state.word163 = this.state.word82 ^ this.state.word163;

        this.state.word142 = this.state.word99 ^ this.state.word142;
        this.state.word142 = this.state.word112 & ~this.state.word142;

        // word99 = word117 XOR word11 drives word77, word107, word59 and word91. word91 ends with
        // a plain XOR of word112 rather than a gate by it.
        this.state.word99 = this.state.word117 ^ this.state.word11;

        this.state.word77 = this.state.word99 ^ this.state.word77;

        this.state.word107 = this.state.word77 ^ this.state.word107;

        this.state.word59 = this.state.word107 ^ this.state.word59;

        this.state.word107 = this.state.word161 & this.state.word99;
        this.state.word107 = this.state.word153 ^ this.state.word107;

        this.state.word91 = this.state.word107 ^ this.state.word91;
        this.state.word91 ^= this.state.word112;

        this.state.word99 = this.state.word161 & ~this.state.word99;
        this.state.word99 = this.state.word94 ^ this.state.word99;
        this.state.word85 = this.state.word99 ^ this.state.word85;
        this.state.word142 = this.state.word85 ^ this.state.word142;
        // word100, gated by word44 and XORed with word114, updates word5. word5, word33 and word51
        // drive the last gate family, and word5 is read many times but not written again.
        this.state.word100 &= this.state.word44;
        this.state.word100 = this.state.word114 ^ this.state.word100;
        this.state.word5 = this.state.word100 ^ this.state.word5;
        // Most results below take one of two shapes: an OR with word33 XORed with one of its own
        // operands (for example, (word33 OR word85) XOR word85 equals word33 AND NOT word85), or
        // an AND NOT word33 XORed with another word.
        this.state.word100 = this.state.word5 & ~this.state.word33;
        this.state.word114 = this.state.word33 | this.state.word5;
        // word85 = word5 XOR word51 first feeds word99, word94, word107 and word100, and is then
        // replaced by word51 AND NOT word5.
        this.state.word85 = this.state.word5 ^ this.state.word51;
        this.state.word99 = this.state.word33 | this.state.word85;
        this.state.word94 = this.state.word33 | this.state.word85;
        this.state.word94 = this.state.word85 ^ this.state.word94;
        this.state.word107 = this.state.word85 ^ this.state.word33;
        this.state.word100 = this.state.word85 ^ this.state.word100;
        this.state.word85 = this.state.word51 & ~this.state.word5;
        // (word85 AND NOT word33) XOR word85 equals word85 AND word33, so with word85 = word51 AND
        // NOT word5, word153 is word51 AND word33 AND NOT word5.
        this.state.word153 = this.state.word85 & ~this.state.word33;
        this.state.word153 = this.state.word85 ^ this.state.word153;
        this.state.word77 = this.state.word5 & ~this.state.word51;
        this.state.word82 = this.state.word77 & ~this.state.word33;
        // word160 is word5 AND word51, and word130 = word51 AND NOT word160 equals word51 AND NOT
        // word5. word145, word156 and word58 each start from word33 OR word130.
        this.state.word160 = this.state.word5 & this.state.word51;
        this.state.word130 = this.state.word51 & ~this.state.word160;
        this.state.word145 = this.state.word33 | this.state.word130;
        this.state.word145 = this.state.word160 ^ this.state.word145;
        this.state.word156 = this.state.word33 | this.state.word130;
        this.state.word156 = this.state.word130 ^ this.state.word156;
        this.state.word58 = this.state.word33 | this.state.word130;
        this.state.word58 = this.state.word5 ^ this.state.word58;
        this.state.word101 = this.state.word160 ^ this.state.word33;
        this.state.word167 = this.state.word160 & ~this.state.word33;
        // word162 = word51 OR word5 supplies word28, word130, word72, word169, word158, word99 and
        // word77 before it is rebuilt as word85 XOR (word5 AND NOT word33).
        this.state.word162 = this.state.word51 | this.state.word5;
        this.state.word28 = this.state.word162 & ~this.state.word33;
        this.state.word28 = this.state.word130 ^ this.state.word28;
        this.state.word130 = this.state.word33 | this.state.word162;
        this.state.word130 = this.state.word162 ^ this.state.word130;
        this.state.word72 = this.state.word162 & ~this.state.word33;
        this.state.word72 = this.state.word160 ^ this.state.word72;
        this.state.word169 = this.state.word162 ^ this.state.word169;
        // (word51 OR word5) AND NOT word51 equals word5 AND NOT word51, the value word77 holds at
        // this point.
        this.state.word158 = this.state.word162 & ~this.state.word51;
        this.state.word123 = this.state.word33 | this.state.word158;
        this.state.word123 = this.state.word51 ^ this.state.word123;
        this.state.word158 = this.state.word33 | this.state.word158;
        this.state.word158 = this.state.word77 ^ this.state.word158;
        this.state.word99 = this.state.word162 ^ this.state.word99;
        this.state.word77 = this.state.word5 & ~this.state.word33;
        this.state.word77 = this.state.word162 ^ this.state.word77;
        this.state.word162 = this.state.word5 & ~this.state.word33;
        this.state.word162 = this.state.word85 ^ this.state.word162;
        // word23 accumulates a second time here, taking word148 XOR (word44 AND word157).
        this.state.word157 = this.state.word44 & this.state.word157;
        this.state.word157 = this.state.word148 ^ this.state.word157;
        this.state.word23 = this.state.word157 ^ this.state.word23;
        this.state.word81 = this.state.word44 & ~this.state.word81;
        this.state.word81 = this.state.word88 ^ this.state.word81;
        // word115 accumulates word81 and is then split by word134. word88 = word115 AND NOT
        // (word115 AND NOT word134) equals word115 AND word134, the same as word157. word85 =
        // (word134 AND NOT word115) OR word115 equals word134 OR word115, the same as word70.
        this.state.word115 = this.state.word81 ^ this.state.word115;
        this.state.word81 = this.state.word115 & ~this.state.word134;
        this.state.word88 = this.state.word115 & ~this.state.word81;
        this.state.word157 = this.state.word115 & this.state.word134;
        this.state.word148 = this.state.word134 & ~this.state.word115;
        this.state.word85 = this.state.word148 | this.state.word115;
        this.state.word70 = this.state.word134 | this.state.word115;
        this.state.word139 = this.state.word89 & this.state.word115;
        // word96 is written for the first time here: (word3 AND NOT word96) XOR word133, gated by
        // word41, plus word98, then gated by word57 (still its entry value), plus word68. The
        // result updates word0.
        this.state.word96 = this.state.word3 & ~this.state.word96;
        this.state.word96 ^= this.state.word133;
        this.state.word96 = this.state.word41 & ~this.state.word96;
        this.state.word96 ^= this.state.word98;
        this.state.word96 = this.state.word57 & this.state.word96;
        this.state.word96 ^= this.state.word68;
        // word0 accumulates word96 and must be updated before the remaining gates, which read the
        // new word0 together with word71, word66, word128, word43, word118, word32, word16 and
        // word8.
        this.state.word0 ^= this.state.word96;
        this.state.word71 |= this.state.word0;
        this.state.word71 ^= this.state.word67;
        this.state.word66 |= this.state.word0;
        this.state.word66 ^= this.state.word147;
        this.state.word128 &= ~this.state.word0;
        this.state.word128 ^= this.state.word152;
        // word128 is masked by NOT word0, adds word152 and is gated by word62. word43 is finished
        // with word0 and word165 before being added, and the sum updates word121.
        this.state.word128 &= this.state.word62;

        this.state.word43 |= this.state.word0;
        this.state.word43 ^= this.state.word165;
        this.state.word128 ^= this.state.word43;
        this.state.word121 ^= this.state.word128;
        // word128 is reused as word0 AND NOT word32, so word43 = word0 XOR (word16 AND (word32 OR
        // word128)) equals word0 XOR (word16 AND (word32 OR word0)). It feeds word102 and word133.
        this.state.word128 = this.state.word0 & ~this.state.word32;
        this.state.word43 = this.state.word32 | this.state.word128;
        this.state.word43 = this.state.word16 & this.state.word43;
        this.state.word43 = this.state.word0 ^ this.state.word43;
        this.state.word102 ^= this.state.word43;
        this.state.word102 = this.state.word24 & this.state.word102;
        this.state.word165 = this.state.word16 & this.state.word128;
        this.state.word152 = this.state.word8 & ~this.state.word128;
        // (word16 AND word128) XOR word128 equals word128 AND NOT word16, that is, word0 AND NOT
        // word32 AND NOT word16.
        this.state.word147 = this.state.word16 & this.state.word128;
        this.state.word147 = this.state.word128 ^ this.state.word147;
        this.state.word118 &= ~this.state.word0;
        this.state.word118 ^= this.state.word164;
        this.state.word118 = this.state.word62 & ~this.state.word118;
        // word164 = word0 OR word32 is read by word128 and word144 before being XORed with word16
        // and gated by word8. word144 still holds word16 AND word32 when it is combined here.
        this.state.word164 = this.state.word0 | this.state.word32;
        this.state.word128 = this.state.word16 & ~this.state.word164;
        this.state.word166 = this.state.word128 ^ this.state.word166;
        this.state.word92 ^= this.state.word166;
        this.state.word92 = this.state.word62 & ~this.state.word92;
        this.state.word144 = this.state.word164 ^ this.state.word144;
        this.state.word144 = this.state.word8 & ~this.state.word144;
        this.state.word164 ^= this.state.word16;
        this.state.word164 = this.state.word8 & ~this.state.word164;
        // word166 is word32 AND NOT word0, so word67 = word32 AND NOT word166 reduces to word32
        // AND word0. word166 is then XORed with word16 before word68, word152 and its masked form
        // read it.
        this.state.word166 = this.state.word32 & ~this.state.word0;
        this.state.word67 = this.state.word32 & ~this.state.word166;
        this.state.word86 = this.state.word67 ^ this.state.word86;
        this.state.word96 = this.state.word16 & this.state.word166;
        this.state.word166 ^= this.state.word16;
        this.state.word68 = this.state.word166 & ~this.state.word8;
        this.state.word68 = this.state.word24 & ~this.state.word68;
        this.state.word152 ^= this.state.word166;
        this.state.word166 &= ~this.state.word8;
        this.state.word166 = this.state.word128 ^ this.state.word166;
        this.state.word166 = this.state.word24 & this.state.word166;
        // (word16 AND word0) XOR word0 equals word0 AND NOT word16. word57 is replaced only here,
        // after every earlier read of its entry value.
        this.state.word57 = this.state.word16 & this.state.word0;
        this.state.word57 = this.state.word0 ^ this.state.word57;
        // word98 = word0 XOR word32, so word133 ends as word43 XOR (word8 AND (word0 XOR word32
        // XOR word16)). This is the final assignment of the circuit.
        this.state.word98 = this.state.word0 ^ this.state.word32;
        this.state.word133 = this.state.word98 ^ this.state.word16;
        this.state.word133 &= this.state.word8;
        this.state.word133 = this.state.word43 ^ this.state.word133;

    }

    // Package-level entry to the private constructor; the byte argument is ignored.
    KeccakPermutation(final KeccakState state, final byte unused) {
        // Delegating keeps the private constructor the only place that sets the state field. There
        // is no null check here either, so a null state fails only when permute first runs.
        this(state);
    }

}
