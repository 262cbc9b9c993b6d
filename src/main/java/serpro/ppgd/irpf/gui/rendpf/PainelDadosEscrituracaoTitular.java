/*
 * Titular tab of the PF income sheet. The base class builds the monthly and totals tabs, and this
 * class then places an NIT/PIS/PASEP editor above them. Saving writes the NIT editor first and
 * then saves every tab through the base class.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.BorderLayout;
import java.awt.Color;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelCamposEdicao;
import serpro.ppgd.irpf.rendpf.RendPF;

/**
 * Aba Titular da ficha de rendimentos de PF e do exterior: o NIT/PIS/PASEP do titular, acima da
 * escrituração mensal e dos totais do ano.
 */
public class PainelDadosEscrituracaoTitular extends PainelDadosEscrituracaoAb {

	private static final long serialVersionUID = 1L;

	private final JEditAlfa campoNit = new JEditAlfa();

	public PainelDadosEscrituracaoTitular(Navegador navegador, RendPF rendPF) {
		// The base constructor calls criarPainelMensal, which uses the rendimentos field the base
		// constructor has already set.
		super(navegador, rendPF);
		setBackground(new Color(241, 245, 249));
		PainelCamposEdicao painelNit = new PainelCamposEdicao();
		campoNit.setInformacao(rendPF.getNITPISPASEP());
		// The editor accepts at most 11 characters.
		campoNit.setMaxChars(11);
		painelNit.adicionar("NIT/PIS/PASEP do titular", campoNit);
		add(painelNit, BorderLayout.NORTH);
	}

	@Override
	protected PainelDadosEscrituracaoMensalAb criarPainelMensal() {
		return new PainelDadosEscrituracaoMensalTitular(this, rendimentos);
	}

	public JEditAlfa getCampoNit() {
		return campoNit;
	}

	@Override
	public boolean salvarAlteracoes() {
		// The NIT is written into its Informacao before the tabs save, and the tabs' result is
		// returned.
		campoNit.setarCampo();
		return super.salvarAlteracoes();
	}

	@Override
	public String getNomeAba() {
		return PainelDadosEscrituracao.ABA_TITULAR;
	}
}
