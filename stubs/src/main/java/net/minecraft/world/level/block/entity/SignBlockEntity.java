// Stand-in for Minecraft's SignBlockEntity: a sign with a front and a back text.
package net.minecraft.world.level.block.entity;

public class SignBlockEntity extends BlockEntity {

    private final SignText frontText;
    private final SignText backText;

    public SignBlockEntity(SignText frontText, SignText backText) {
        this.frontText = frontText;
        this.backText = backText;
    }

    public SignText getFrontText() {
        return frontText;
    }

    public SignText getBackText() {
        return backText;
    }
}
